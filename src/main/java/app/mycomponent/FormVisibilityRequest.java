/*
 * Builds the request that toggles the visibility of the component shown in
 * MyComponentFormFragment. Headers carry the JSON Accept type and the session's bearer token and
 * language. The body holds one visibility param that flips the owner's current value.
 */
package app.mycomponent;

import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class FormVisibilityRequest extends StringRequest {

    public final MyComponentFormFragment owner;

    public FormVisibilityRequest(MyComponentFormFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.sessionManager.getBearerToken()));
        headers.put("Accept-Language", owner.sessionManager.getLanguage());
        return headers;
    }

    @Nullable
    @Override
    public Map<String, String> getParams() {
        // Example: with component.visibility 1 the body is visibility=0; with 0, or any other
        // value such as 2, it is visibility=1.
        Map<String, String> params = new HashMap<>();
        // Requests the opposite of the current state: 1 sends "0", any other value sends "1".
        // component must be loaded.
        if (owner.component.visibility == 1) {
            params.put("visibility", String.valueOf(0));
        } else {
            params.put("visibility", String.valueOf(1));
        }
        return params;
    }
}
