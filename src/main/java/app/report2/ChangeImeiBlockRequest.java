/*
 * Volley POST request for change_imei_block that sends the session token, the language, the user's
 * viewUid and the status value as form parameters.
 */
package app.report2;

import java.util.HashMap;
import java.util.Map;

import app.model.UserProfile;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ChangeImeiBlockRequest extends StringRequest {
    public final ReportMemberAdapter owner;
    public final UserProfile item;
    public final int status;

    public ChangeImeiBlockRequest(ReportMemberAdapter adapter, int method, String url, Response.Listener successListener, Response.ErrorListener errorListener, UserProfile user, int status2) {
        super(method, url, successListener, errorListener);
        this.owner = adapter;
        this.item = user;
        this.status = status2;
    }

    /**
     * Volley calls getParams when it builds the body, so the token and language are read from the
     * session at send time, not at construction.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", this.owner.session.getUserToken());
        params.put("hl", this.owner.session.getLanguage());
        params.put("view_uid", this.item.viewUid);
        // The status int is sent as its decimal text, so 1 becomes "1".
        params.put("status", String.valueOf(this.status));
        return params;
    }
}
