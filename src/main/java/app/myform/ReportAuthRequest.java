/*
 * A Volley string request for the report screen. Whenever Volley builds the headers, it attaches
 * JSON accept, bearer authorization and the language, all read from the report fragment's session.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ReportAuthRequest extends StringRequest {
    public final FormReportDetailFragment report;

    public ReportAuthRequest(FormReportDetailFragment report, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.report = report;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the token and language are read when the request is
        // sent, not when it is created.
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", report.session.getBearerToken()));
        params.put("Accept-Language", report.session.getLanguage());
        return params;
    }
}
