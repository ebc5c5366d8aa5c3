/*
 * Builds a Volley string request for the order report. Its headers are read from the fragment's
 * session on each getHeaders call, not captured in the constructor. A token or language that
 * changes after the request is built but before getHeaders runs is still the one sent.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * String request for the order report that sends the session's bearer token and language with each
 * call.
 */
public class OrderReportRequest extends StringRequest {
    private final OrderReportFragment fragment;

    /**
     * i is the HTTP method and str the URL, both passed straight to StringRequest. In the shown
     * code the fragment is used only by getHeaders to reach its session.
     */
    public OrderReportRequest(OrderReportFragment orderReportFragment, int i, String str, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
        fragment = orderReportFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");
        // A null token would be formatted as "Bearer null", since String.format writes null as
        // that text.
        headerParams.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headerParams.put("Accept-Language", fragment.session.getLanguage());
        return headerParams;
    }
}
