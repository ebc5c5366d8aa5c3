/*
 * Volley string request for the balance report. The headers carry the session's bearer token and
 * language. The form body is built from the owning ReportBalanceDetailFragment's app id, the
 * parent's selected menu, the current page and the optional search query. These values are read
 * from the fragment each time Volley asks for them, not when the request is constructed, so the
 * page or query set on the fragment at that moment is what gets sent.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AdminRoleFragment extends StringRequest {
    public final ReportBalanceDetailFragment fragment;

    public AdminRoleFragment(ReportBalanceDetailFragment fragment, int method, String endpoint, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, endpoint, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        String header = String.format("Bearer %s", fragment.session.getBearerToken());
        headers.put("Authorization", header);
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        params.put("unique_id", fragment.appId);

        // Menus 0 to 3 are sent as the same number, e.g. menu 2 gives balance_status "2"; any
        // other menu value leaves the key out of the body.
        int selectedMenu = fragment.parent.getSelectedMenu();
        if (selectedMenu == 0) {
            params.put("balance_status", String.valueOf(0));
        } else if (selectedMenu == 1) {
            params.put("balance_status", String.valueOf(1));
        } else if (selectedMenu == 2) {
            params.put("balance_status", String.valueOf(2));
        } else if (selectedMenu == 3) {
            params.put("balance_status", String.valueOf(3));
        }

        params.put("page", String.valueOf(fragment.page));
        if (fragment.query != null) {
            params.put("query", fragment.query);
        }
        return params;
    }
}
