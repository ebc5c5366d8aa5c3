/*
 * Volley string request that flips a component's visibility for MyComponentHtmlFormFragment, with
 * JSON, bearer-token and language headers from the owner's session. Both headers and parameters
 * are built when Volley asks for them, so they use the owner's state at send time.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ComponentVisibilityRequest extends StringRequest {
    
    public final MyComponentHtmlFormFragment owner;
    
    public ComponentVisibilityRequest(MyComponentHtmlFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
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

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Sends the inverse of the stored flag: 1 becomes "0", while 0 or any other value becomes
        // "1".
        if (this.owner.component.visibility == 1) {
            params.put("visibility", String.valueOf(0));
        } else {
            params.put("visibility", String.valueOf(1));
        }
        return params;
    }
}
