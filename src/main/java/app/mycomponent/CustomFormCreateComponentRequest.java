/*
 * Builds the request that creates a new custom-form component, reading auth and the icon choice
 * from the owning fragment at send time. Headers carry a bearer token and the session language.
 * Params carry the given name and a fixed category, plus icon fields when a library icon was
 * chosen.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CustomFormCreateComponentRequest extends StringRequest {

    public final MyComponentCustomFormFragment owner;
    public final String name;

    public CustomFormCreateComponentRequest(MyComponentCustomFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String name) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.name = name;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // getHeaders runs when Volley sends the request, so the token and language reflect the
        // session at that moment, not at construction.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        // The category is always 7 for this form. Icon fields are added only for iconSource 1 with
        // libraryIconUrl set. Otherwise only the name and category are sent.
        params.put("category", String.valueOf(7));

        if (owner.iconSource == 1 && owner.libraryIconUrl != null) {
            params.put("icon_from", String.valueOf(owner.iconSource));
            params.put("icon_url", owner.libraryIconUrl);
        }

        return params;
    }
}
