/*
 * Asks the server for a report of a given type for the owner's app, authenticating with headers
 * rather than form fields.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class GenerateReportRequest extends StringRequest {
    public final MyAppReportFragment owner;
    public final int type;

    public GenerateReportRequest(MyAppReportFragment owner, int method, String url, Response.Listener<String> l, Response.ErrorListener e, int type) {
        super(method, url, l, e);
        this.owner = owner;
        this.type = type;
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Token and language come from the owner's loader each time headers are built. The format
        // puts one space after Bearer.
        headers.put("Authorization", String.format("Bearer %s", this.owner.loader.getBearerToken()));
        headers.put("Accept-Language", this.owner.loader.getLanguage());
        return headers;
    }
    @Override
    public Map<String, String> getParams() {
        Map<String, String> p = new HashMap<>();
        // appId is read from the owner at send time, unlike type, which is fixed at construction.
        p.put("unique_id", this.owner.appId);
        // The type is sent as its decimal string, e.g. 3 becomes "3".
        p.put("type", String.valueOf(this.type));
        return p;
    }
}
