/*
 * Volley string request for the block list that authenticates with the session's bearer token and
 * sends the device IMEI with a status of 0 as form parameters. Both header values come from the
 * session of the adapter passed in.
 */
package app.blocklist;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class BlockListRequest extends StringRequest {
    public final MemberBlockAdapter adapter;
    public final String imei;

    public BlockListRequest(MemberBlockAdapter adapter, int method, String url,
                            Response.Listener responseListener, Response.ErrorListener errorListener,
                            String imei) {
        super(method, url, responseListener, errorListener);
        this.adapter = adapter;
        this.imei = imei;
    }

    /**
     * Volley calls this when it performs the request, so the token and language are read from the
     * adapter's session at send time, not at construction.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s",
                adapter.session.getBearerToken()));
        headers.put("Accept-Language", adapter.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(0));
        params.put("imei", imei);
        return params;
    }
}
