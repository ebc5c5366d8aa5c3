/*
 * Volley string request for the points view. It sends the session's user token and language plus
 * the fragment's app id as form parameters.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class PointsViewRequest extends StringRequest {
    public final DriverReportFragment fragment;

    public PointsViewRequest(DriverReportFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", fragment.session.getUserToken());
        data.put("hl", fragment.session.getLanguage());
        data.put("unique_id", fragment.appId);

        // driver_view_uid is added only when the fragment holds a user id to view. Without one,
        // the request carries just three keys.
        if (fragment.userViewId != null) {
            data.put("driver_view_uid", fragment.userViewId);
        }

        return data;
    }
}
