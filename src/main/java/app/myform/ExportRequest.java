/*
 * POST string request for a report export. Headers carry the session's bearer token and language,
 * and the form body carries the owner's formId as unique_id plus the numeric type as text.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ExportRequest extends StringRequest {

    public final int type;
    public final MyAppFormReportFragment owner;

    public ExportRequest(MyAppFormReportFragment owner, int method,
                         String url, Response.Listener listener,
                         Response.ErrorListener errorListener, int type) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.type = type;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Read from owner.session at send time, so a token refreshed after construction is still
        // used.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("unique_id", owner.formId);
        // For example, type 3 is sent as the string "3".
        params.put("type", String.valueOf(type));
        return params;
    }

}
