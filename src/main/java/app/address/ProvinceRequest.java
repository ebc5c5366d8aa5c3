/*
 * POST request for the province list; it sends no parent id, only the token and language read from
 * the fragment's session when Volley builds the body, so that session must be set before the
 * request is sent.
 */
package app.address;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ProvinceRequest extends StringRequest {

    public final AddressInputFragment fragment;

    public ProvinceRequest(AddressInputFragment fragment, int method, String url,
                                Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        return params;
    }

}
