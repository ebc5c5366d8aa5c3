/*
 * Volley string request asking the server to switch the app to another template. Headers and form
 * params are read from the fragment's session and app layout each time Volley asks for them, not
 * when the request is built.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ChangeTemplateRequest extends StringRequest {
    public final ChooseLayoutFragment fragment;
    public final int templateId;
    public ChangeTemplateRequest(ChooseLayoutFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int templateId) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.templateId = templateId;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is read when Volley builds the request, so a token refreshed after
        // construction is still used.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Volley encodes these as the form body for methods that send one, such as POST.
        params.put("app_unique_id", fragment.appLayout.uniqueId);
        params.put("template", String.valueOf(templateId));
        return params;
    }
}
