/*
 * A Volley string request that adds JSON Accept, bearer authorization and language headers taken
 * from the fragment's session.
 */
package app.partner;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PartnerViewRequest extends StringRequest {

    public final PartnerFormFragment fragment;

    public PartnerViewRequest(PartnerFormFragment newFragment, int method, String url,
                              Response.Listener<String> listener, Response.ErrorListener errorHandler) {
        super(method, url, listener, errorHandler);
        this.fragment = newFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        params.put("Accept", "application/json");
        String auth = String.format("Bearer %s", this.fragment.session.getBearerToken());
        params.put("Authorization", auth);
        params.put("Accept-Language", this.fragment.session.getLanguage());
        return params;
    }
}
