/*
 * Builds the authenticated Volley string request for one page of the driver report. Headers come
 * from the fragment's session. Form parameters come from the fragment's app id, the header's
 * selected submenu, the current page and the search query, all read when Volley asks for them.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DriverReportRequest  extends StringRequest {
    public final DriverReportFragment fragment;

    public DriverReportRequest(DriverReportFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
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
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The app id is sent under unique_id here, where the admin request uses app_unique_id.
        params.put("unique_id", fragment.appId);

        // The mapping is shifted by one: position 0 sends driver_status 1 and position 1 sends 2.
        // Any other position sends no driver_status.
        final int selectedStatus = fragment.header.getSelectedMenu();
        switch (selectedStatus) {
            case 0:
                params.put("driver_status", String.valueOf(1));
                break;
            case 1:
                params.put("driver_status", String.valueOf(2));
                break;
        }

        // An empty query string is still sent. Only null leaves the query out.
        params.put("page", String.valueOf(fragment.currentPage));
        if (fragment.searchQuery != null)
            params.put("query", fragment.searchQuery);

        return params;
    }
}
