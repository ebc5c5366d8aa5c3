/*
 * Volley request whose form parameters carry the user token, language and app unique id for a
 * component reload.
 */
package app.myapp.layout;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ReloadComponentRequest extends StringRequest {

    private final MyAppLayoutEditFragment fragment;

    public ReloadComponentRequest(
            @NonNull MyAppLayoutEditFragment fragment,
            int method,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.app.uniqueId);
        return params;
    }
}
