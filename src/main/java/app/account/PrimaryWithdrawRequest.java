/*
 * Volley string request for a withdrawal to the primary account. It sends JSON-accept,
 * bearer-token and language headers taken from the fragment's session manager, and posts the
 * fragment's selected amount as its only form parameter. Both maps are rebuilt each time Volley
 * asks for them, so current values are used.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PrimaryWithdrawRequest extends StringRequest {

    public final WithdrawalToPrimaryFragment fragment;

    public PrimaryWithdrawRequest(WithdrawalToPrimaryFragment fragment, int method, String url,
                            Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is read when the headers are built, not at construction, so it reflects the
        // session at send time.
        headers.put("Authorization", String.format("Bearer %s", fragment.sessionManager.getBearerToken()));
        headers.put("Accept-Language", fragment.sessionManager.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // selectedAmount is read when the body is built, so a change made after construction is
        // still sent.
        params.put("amount", fragment.selectedAmount);
        return params;
    }

}
