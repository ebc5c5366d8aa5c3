/*
 * POST request for one page of the member report. Headers carry JSON accept, the session bearer
 * token and the language. Form params carry the app id, a user_status for menus 0 to 2, the page
 * and the search text. Both are read from the fragment when Volley asks for them, so changes to
 * currentPage or title made before sending are included.
 */
package app.report;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MemberReportRequest extends StringRequest {
    public final MemberReportDetailFragment fragment;

    public MemberReportRequest(MemberReportDetailFragment fragment,
                               int method,
                               String url,
                               Response.Listener listener,
                               Response.ErrorListener errorListener) {
        super(method,
                url,
                listener,
                errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("unique_id", fragment.appId);
        int selectedMenu = fragment.toolbar.getSelectedMenu();
        // Menu indexes 0, 1 and 2 map to user_status 0, 1 and 2; any other index sends no
        // user_status at all.
        if(selectedMenu == 0) {
            params.put("user_status", String.valueOf(0));
        }
        else if(selectedMenu == 1) {
            params.put("user_status", String.valueOf(1));
        }
        else if(selectedMenu == 2) {
            params.put("user_status", String.valueOf(2));
        }
        // With currentPage at 1, two taps of the next page button send page 3.
        params.put("page", String.valueOf(fragment.currentPage));
        // Only a null title omits query; an empty title sends query with an empty value.
        if(fragment.title != null) {
            params.put("query", fragment.title);
        }

        return params;
    }
}
