/*
 * String request that adds a JSON Accept header, a bearer Authorization header and
 * Accept-Language, all taken from the owning fragment's session whenever Volley asks for headers.
 * The body and the reply handling come from StringRequest and the listeners passed in.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthHeaderRequest extends StringRequest {

    public final MyAppFormFragment owner;

    public AuthHeaderRequest(MyAppFormFragment owner, int method,
                             String url, Response.Listener listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // For example, a token abc gives "Bearer abc", and a null token gives "Bearer null", since
        // String.format prints null as text.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

}
