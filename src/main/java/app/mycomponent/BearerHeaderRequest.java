/*
 * Builds a Volley string request whose headers carry a JSON Accept type, a bearer token and a
 * language. The token and language are read from the owning list fragment's sessionManager each
 * time Volley asks for headers. Method, URL and listeners go straight to StringRequest.
 */
package app.mycomponent;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class BearerHeaderRequest extends StringRequest {

    public final MyComponentListItemsFragment owner;

    public BearerHeaderRequest(MyComponentListItemsFragment owner, int method, String url, Response.Listener listener,
                               Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // A null token is formatted as the literal text "Bearer null".
        headers.put("Authorization", String.format("Bearer %s", this.owner.sessionManager.getBearerToken()));
        headers.put("Accept-Language", this.owner.sessionManager.getLanguage());

        return headers;
    }

}
