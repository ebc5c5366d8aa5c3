/*
 * A string request whose form parameters carry the user token, language and app unique ID, taken
 * from the owning form fragment.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TokenParamsRequest extends StringRequest {

    public final MyAppFormFragment owner;

    public TokenParamsRequest(MyAppFormFragment owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Volley calls getParams when it builds a POST or PUT body, so these values reflect the
        // fragment's session and appId at send time, not at construction.
        params.put("token", owner.sessionManager.getUserToken());
        params.put("hl", owner.sessionManager.getLanguage());
        params.put("unique_id", owner.appId);
        return params;
    }

}
