/*
 * Volley string request for the partner report, built like the balance report request but tied to
 * a PartnerSuspendForm. Headers come from its session, and the body comes from its app id, page,
 * query and the parent's selected menu, read when Volley asks for them.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ComponentDetailFragment extends StringRequest {
    public final PartnerSuspendForm fragment;

    public ComponentDetailFragment(PartnerSuspendForm fragment, int method, String baseEndpoint, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, baseEndpoint, responseListener, errorListener);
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
        // Status codes are shifted by one: menu 0 sends partner_status "1", menu 1 sends "2", and
        // any other menu omits the key entirely.
        int selectedMenu = fragment.parent.getSelectedMenu();
        if (selectedMenu == 0) {
            params.put("partner_status", String.valueOf(1));
        } else if (selectedMenu == 1) {
            params.put("partner_status", String.valueOf(2));
        }

        params.put("page", String.valueOf(fragment.page));
        // A null query leaves the key out rather than sending it empty.
        if (fragment.query != null) {
            params.put("query", fragment.query);
        }
        return params;
    }
}
