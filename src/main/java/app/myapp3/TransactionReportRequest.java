/*
 * Volley string request for a transaction report over a date range. The headers take the bearer
 * token and language from the owner's login session when Volley builds them. The form parameters
 * combine a fixed type of 10, the start and end dates given to the constructor, and the owner's
 * current app view id.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TransactionReportRequest extends StringRequest {

    public final MyAppInvoiceFragment owner;
    public final String startDate;
    public final String endDate;

    public TransactionReportRequest(MyAppInvoiceFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String startDate, String endDate) {
        super(method, url, listener, errorListener);

        this.owner = owner;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token and language are read each time getHeaders is called, not stored when the
        // request is created.
        headers.put("Authorization", String.format("Bearer %s", owner.loginSession.getBearerToken()));
        headers.put("Accept-Language", owner.loginSession.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("type", String.valueOf(10));
        // The dates are sent exactly as passed in; this class neither formats nor checks them.
        params.put("start_date", startDate);
        params.put("end_date", endDate);
        // appViewId is read from the owner when the body is built, so it reflects the owner's
        // value at send time.
        params.put("app_vuid", owner.appViewId);

        return params;
    }

}
