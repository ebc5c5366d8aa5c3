/*
 * String request from MyAppCreateFragment that sends bearer-token and language headers from the
 * fragment's session, plus a fixed form body. Volley encodes getParams into the body only for
 * methods that carry one, such as POST or PUT, so the body takes effect only with such a method.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class CreateAppTrackRequest extends StringRequest {

    public final MyAppCreateFragment owner;

    public CreateAppTrackRequest(MyAppCreateFragment c, int method, String url,
                            Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = c;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Every field is a constant, so each request of this class posts the same three values;
        // attr1 and is_web both go as the string 0.
        params.put("action", "CREATE_APP");
        params.put("attr1", String.valueOf(0));
        params.put("is_web", String.valueOf(0));
        return params;
    }
}
