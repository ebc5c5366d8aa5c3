/*
 * Volley string request for MyMapFormFragment that only adds headers: JSON accept, a bearer token
 * and the session language. Each is read from the owner's session when Volley asks for it. Body
 * parameters, method and URL are left to the caller.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class SimpleAuthRequest extends StringRequest {
    
    public final MyMapFormFragment owner;
    
    public SimpleAuthRequest(MyMapFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.owner.session.getBearerToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());
        return headers;
    }
}
