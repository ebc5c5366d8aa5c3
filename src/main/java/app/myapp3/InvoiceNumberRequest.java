/*
 * A Volley string request that sends the invoice fragment's view id as the "app_vuid" form
 * parameter. Each time Volley asks for headers, it builds a JSON Accept header plus a bearer token
 * and a language, both read from the fragment's session.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class InvoiceNumberRequest extends StringRequest {
    public final InvoiceUpdateFragment fragment;

    public InvoiceNumberRequest(InvoiceUpdateFragment theFragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        fragment = theFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The session is read when the headers are built, so the fragment's session must be set
        // before the request is queued; a null token still yields the text "Bearer null".
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_vuid", fragment.appViewId);
        return params;
    }
}
