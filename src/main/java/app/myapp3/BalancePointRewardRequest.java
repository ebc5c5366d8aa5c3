/*
 * Form request whose parameters are read from the owning MyAppBalanceReportFragment only when
 * Volley builds the body. They therefore reflect the fragment's session, app id, page counter and
 * selected user at send time rather than at construction.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class BalancePointRewardRequest extends StringRequest {

    public final MyAppBalanceReportFragment parent;

    public BalancePointRewardRequest(MyAppBalanceReportFragment fragment, int method, String url,
                                     Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.parent = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Add your parameters in hash map
        params.put("token", parent.session.getUserToken());
        params.put("hl", parent.session.getLanguage());
        params.put("unique_id", parent.selectedAppId);
        // loadedCount goes out as decimal text, so 20 becomes "20"; users_view_uid is added only
        // when a user view is selected.
        params.put("currentPage", String.valueOf(parent.loadedCount));

        if (parent.selectedUserViewId != null) {
            params.put("users_view_uid", parent.selectedUserViewId);
        }

        return params;
    }

}
