/*
 * Volley string request that toggles a component's visibility on the server for a
 * ComponentFormFragment. Headers and form parameters are both read from the owner when Volley asks
 * for them, not at construction. So the token, language and current visibility are those the
 * fragment holds at send time.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AppVisibilityRequest extends StringRequest {
    
    public final ComponentFormFragment owner;
    
    public AppVisibilityRequest(ComponentFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.owner.apiHelper.getBearerToken()));
        headers.put("Accept-Language", this.owner.apiHelper.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The parameter is the opposite of the current value. Visibility 1 sends "0", and 0 or any
        // other value sends "1".
        if (this.owner.component.visibility == 1) {
            params.put("visibility", String.valueOf(0));
        } else {
            params.put("visibility", String.valueOf(1));
        }
        return params;
    }
}
