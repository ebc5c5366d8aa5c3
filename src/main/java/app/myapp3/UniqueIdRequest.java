/*
 * Volley string request whose form parameters are the session's user token, the language, and the
 * chatbot fragment's appId under unique_id. Volley reads them when it builds the body, so they
 * reflect the fragment's state at send time.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class UniqueIdRequest extends StringRequest {

    public final MyAppChatbotFragment fragment;

    public UniqueIdRequest(MyAppChatbotFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.appId);

        return params;
    }
}
