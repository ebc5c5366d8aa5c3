/*
 * Volley string request that sends the welcome fragment's user token, language and selected app id
 * as form parameters named token, hl and unique_id.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UniqueIdParamsRequest extends StringRequest {
    public final MyAppWelcomeFragment owner;

    public UniqueIdParamsRequest(MyAppWelcomeFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        // Values are read from the owner at call time, so the selected app id is the one current
        // when the request is sent.
        Map<String,String> params = new HashMap<>();
        params.put("token", owner.userSession.getUserToken());
        params.put("hl", owner.userSession.getLanguage());
        params.put("unique_id", owner.selectedAppId);
        return params;
    }
}
