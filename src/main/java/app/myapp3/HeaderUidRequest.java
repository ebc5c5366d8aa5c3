/*
 * A Volley string request for the invoice screen. It sends the invoice fragment's login session
 * token and language as headers, and one form field, header_uid, holding the id given to the
 * constructor. Volley calls both methods when sending, so the session is read at that time, not
 * when the request is built.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class HeaderUidRequest extends StringRequest {
    public final MyAppInvoiceFragment owner;
    public final String headerUid;

    public HeaderUidRequest(MyAppInvoiceFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String headerUid) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        this.headerUid = headerUid;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.loginSession.getBearerToken()));
        headers.put("Accept-Language", owner.loginSession.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("header_uid", headerUid);
        return params;
    }
}
