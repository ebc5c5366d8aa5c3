/*
 * Builds the authenticated Volley string request for one page of the admin user report. Headers
 * and form parameters are read from the AdminReportFragment when Volley asks for them, so the
 * session, app id, header selection, page and query must already be set on the fragment when the
 * request runs.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

// For admin
public class AdminReportRequest extends StringRequest {
    public final AdminReportFragment fragment;

    public AdminReportRequest(AdminReportFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        // The token is read from the session when the headers are built, not when the request is
        // created.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_unique_id", fragment.appId);

        // Header spinner positions 0 to 3 are sent unchanged as admin_status. Any other position
        // leaves admin_status out.
        int selectedStatus = fragment.header.getSelectedMenu();

        switch (selectedStatus) {
            case 0:
                params.put("admin_status", String.valueOf(0));
                break;
            case 1:
                params.put("admin_status", String.valueOf(1));
                break;
            case 2:
                params.put("admin_status", String.valueOf(2));
                break;
            case 3:
                params.put("admin_status", String.valueOf(3));
                break;
        }

        // The query is added only when searchQuery is non-null, so an empty string left by a
        // cleared search is still sent as an empty query.
        params.put("page", String.valueOf(fragment.currentPage));
        if (fragment.searchQuery != null)
            params.put("query", fragment.searchQuery);

        return params;
    }
}
