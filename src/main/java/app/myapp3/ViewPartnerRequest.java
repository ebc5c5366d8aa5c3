/*
 * Form request for MyAppPartnerFragment whose body carries the session's user token and language,
 * plus the fragment's appId as unique_id, all read when Volley sends. It sets no custom headers
 * and passes the token as a body field instead.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ViewPartnerRequest extends StringRequest {
    public final MyAppPartnerFragment fragment;

    public ViewPartnerRequest(MyAppPartnerFragment partnerFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        fragment = partnerFragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.appId);
        return params;
    }
}
