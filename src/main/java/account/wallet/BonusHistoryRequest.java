/*
 * Volley string request for one page of bonus history that sends JSON, bearer-token and language
 * headers.
 */
package account.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class BonusHistoryRequest extends StringRequest {
    public final AccountWalletBonusFragment owner;
    public BonusHistoryRequest(
            AccountWalletBonusFragment owner,
            int method, String url,
            Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Built at dispatch from owner.session, which onCreateView and loadHistory set before queuing;
     * a null session here would throw NullPointerException.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
