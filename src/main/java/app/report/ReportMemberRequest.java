/*
 * POST request for the member report. It sends the session's user token and language as the form
 * parameters token and hl, read from the owning fragment's session when Volley builds the body,
 * and it sets no extra headers.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ReportMemberRequest extends StringRequest {
    private final ReportMemberFragment fragment;

    public ReportMemberRequest(ReportMemberFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("token", fragment.session.getUserToken());
        params.put("hl", this.fragment.session.getLanguage());

        return params;
    }
}
