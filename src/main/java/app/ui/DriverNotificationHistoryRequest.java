/*
 * Volley string request for the driver notification history. It sends the session token and
 * language, with the fragment's requestTag as unique_id.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class DriverNotificationHistoryRequest extends StringRequest {
    public final DriverNotificationFragment owner;

    public DriverNotificationHistoryRequest(DriverNotificationFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        // Values are read from the owner when Volley builds the body, so the requestTag held at
        // send time is the one sent.
        Map<String, String> params = new HashMap<>();
        params.put("token", this.owner.session.getUserToken());
        params.put("hl", this.owner.session.getLanguage());
        params.put("unique_id", owner.requestTag);
        return params;
    }
}
