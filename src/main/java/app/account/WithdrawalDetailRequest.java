/*
 * Volley string request for a withdrawal to the primary account. It authenticates through headers
 * rather than a token parameter and carries only the selected amount as form data.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class WithdrawalDetailRequest extends StringRequest {
    public final WithdrawalToPrimaryFragment owner;

    public WithdrawalDetailRequest(
            WithdrawalToPrimaryFragment owner,
            int method,
            String url,
            Response.Listener listener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();

        headers.put("Accept", "application/json");
        // A bearer token of abc gives the header Authorization: Bearer abc. Both headers and
        // params are read from the owner when the request is sent.
        headers.put("Authorization", String.format("Bearer %s", this.owner.sessionManager.getBearerToken()));
        headers.put("Accept-Language", this.owner.sessionManager.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // selectedAmount is read when the body is built, not when the request is created.
        params.put("amount", this.owner.selectedAmount);

        return params;
    }
}
