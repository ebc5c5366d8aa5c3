/*
 * Volley string request for VariantUpdateDialog whose parameters combine the session's token and
 * language with two identifiers held by the dialog.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ListParamsRequest extends StringRequest {
    public final VariantUpdateDialog owner;

    public ListParamsRequest(VariantUpdateDialog owner, int method, final String url,
                             final Response.Listener listener,
                             final Response.ErrorListener listenerError) {
        super(method, url, listener, listenerError);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        String token = owner.session.getUserToken();
        String language = owner.session.getLanguage();

        params.put("token", token);
        params.put("hl", language);
        // list_unique_id is taken from owner.title and unique_id from owner.subtitle.
        params.put("list_unique_id", owner.title);
        params.put("unique_id", owner.subtitle);
        return params;
    }
}
