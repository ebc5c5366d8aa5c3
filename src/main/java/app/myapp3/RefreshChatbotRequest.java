/*
 * Form request that sends the user token, the language and the app id of the owning
 * MyAppChatbotFragment. These are read when Volley builds the body, not when the request is made.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class RefreshChatbotRequest extends StringRequest {

    public final MyAppChatbotFragment owner;

    public RefreshChatbotRequest(MyAppChatbotFragment fragment, int method, String url,
                            Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        // The owner is kept so that getParams sees its session and app id as they are at send
        // time.
        owner = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Add your parameters in hash map
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("unique_id", owner.appId);

        return params;
    }

}
