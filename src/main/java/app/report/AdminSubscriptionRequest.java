/*
 * Volley string request for the admin subscription call. It builds JSON accept, bearer token and
 * language headers from the fragment's session each time Volley asks for headers.
 */
package app.report;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AdminSubscriptionRequest extends StringRequest {
    public final AdminReportFragment admin;

    public AdminSubscriptionRequest(AdminReportFragment admin,
                                    int method,
                                    String url,
                                    Response.Listener listener,
                                    Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.admin = admin;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        // The token is read when headers are built, so admin.session must be non-null by then. A
        // null token gives the text "Bearer null".
        headers.put("Authorization", String.format("Bearer %s", admin.session.getBearerToken()));
        headers.put("Accept-Language", admin.session.getLanguage());

        return headers;
    }
}
