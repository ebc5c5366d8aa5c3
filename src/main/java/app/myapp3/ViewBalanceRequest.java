/*
 * Form request that posts the session's user token and language together with the owner's
 * selectedAppId.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ViewBalanceRequest extends StringRequest {

    public final MyAppBalanceFragment owner;

    public ViewBalanceRequest(
            MyAppBalanceFragment owner,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("token", owner.session.getUserToken());
        map.put("hl", owner.session.getLanguage());
        // The owner's fields are read each time Volley builds the body, so the app selected at
        // send time is the one that goes out.
        map.put("unique_id", owner.selectedAppId);
        return map;
    }
}
