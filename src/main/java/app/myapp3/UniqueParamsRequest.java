/*
 * Builds a Volley string request whose form parameters carry the user token, the language and the
 * owner's app id, all read from the owning fragment.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class UniqueParamsRequest extends StringRequest {

    public final WelbeMexRewardFragment owner;

    public UniqueParamsRequest(
            WelbeMexRewardFragment owner,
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
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.prefs.getUserToken());
        params.put("hl", owner.prefs.getLanguage());
        params.put("unique_id", owner.appId);
        return params;
    }
}
