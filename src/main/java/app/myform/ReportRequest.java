/*
 * Volley string request for the form report list. Each time it is sent it adds JSON Accept, a
 * Bearer Authorization taken from the owner fragment's session token, and Accept-Language from the
 * same session. The method, URL and listeners all come from the constructor.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ReportRequest extends StringRequest {
    public final MyAppFormReportFragment owner;

    public ReportRequest(MyAppFormReportFragment owner,
                         int method,
                         String url,
                         Response.Listener listener,
                         Response.ErrorListener eListener
    ) {
        super(
                method,
                url, listener,
                eListener
        );
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Headers are built when Volley sends the request, so the owner's session must be set
        // before the request is queued.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
