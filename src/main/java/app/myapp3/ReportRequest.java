package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to generate a report of the given type for the dates picked (userId holds the
 * first day, scope the last), with JSON Accept, bearer token and language headers.
 */
public class ReportRequest extends StringRequest {
    public final MyAppReportFragment owner;
    public final int type;
    public final String userId;
    public final String scope;

    public ReportRequest(MyAppReportFragment owner, int method, String url, Response.Listener<String> l, Response.ErrorListener e, int type, String userId, String scope) {
        super(method, url, l, e);
        this.owner = owner;
        this.type = type;
        this.userId = userId;
        this.scope = scope;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.owner.loader.getBearerToken()));
        headers.put("Accept-Language", this.owner.loader.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> p = new HashMap<>();
        p.put("unique_id", this.owner.appId);
        p.put("type", String.valueOf(this.type));
        // The dated report's first and last day, under the names every getReport caller uses.
        p.put("start_date", this.userId);
        p.put("end_date", this.scope);
        return p;
    }
}
