/*
 * Volley string request for the order report. Each time it is sent it adds JSON Accept, a Bearer
 * Authorization from the fragment's session token and Accept-Language from the same session. The
 * method, URL and listeners all come from the constructor.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class OrderRequest extends StringRequest {
    public final OrderReportFragment fragment;

    public OrderRequest(OrderReportFragment fragment,
                        int method,
                        String url,
                        Response.Listener listener,
                        Response.ErrorListener eListener)
    {
        super(
                method,
                url, listener,
                eListener
        );
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The session is read when Volley builds the headers, so it must be set on the fragment
        // before the request is queued.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
