/*
 * Volley string request whose headers carry a JSON accept type, bearer token and language taken
 * from the label fragment's session.
 */
package app.myapp3;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class ViewLabelRequest extends StringRequest {
    /**
     * The field holds the label fragment; its session supplies both header values.
     */
    public final MyAppLabelFragment userSession;

    public ViewLabelRequest(MyAppLabelFragment userSession, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.userSession = userSession;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Rebuilt on each call, so the headers reflect the session at send time.
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", userSession.session.getBearerToken()));
        headers.put("Accept-Language", userSession.session.getLanguage());
        return headers;
    }
}
