/*
 * Volley string request for the primary wallet balance, with JSON, bearer-token and language
 * headers read from the owner's connection preferences.
 */
package account.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class PrimaryBalanceRequest extends StringRequest {
    public final WalletPrimaryFragment owner;
    public PrimaryBalanceRequest(
            WalletPrimaryFragment owner,
            int method, String url,
            Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Read at dispatch, so owner.connection must already be set when the request is queued; the
     * token is taken fresh each time.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.connection.getBearerToken()));
        headers.put("Accept-Language", owner.connection.getLanguage());
        return headers;
    }
}
