/*
 * Builds a request that flips a custom component's visibility. The body sends the opposite of the
 * owner component's current visibility, and the headers add the bearer token and language from the
 * owner's session.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ToggleVisibilityRequest extends StringRequest {

    public final MyComponentCustomFormFragment owner;

    public ToggleVisibilityRequest(MyComponentCustomFormFragment owner, int method, String url, Response.Listener listener,
                                   Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        int visibility;
        // Only 1 counts as visible: 1 sends "0", while 0 or any other value sends "1". The value
        // is read when the body is built, so it reflects the component's state at send time.
        if(this.owner.component.visibility == 1){
            visibility = 0;
            params.put("visibility", String.valueOf(visibility));
        } else {
            visibility = 1;
            params.put("visibility", String.valueOf(visibility));
        }

        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.owner.session.getBearerToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());

        return headers;
    }

}
