/*
 * Volley string request for one page of primary wallet history that sends JSON, bearer-token and
 * language headers.
 */
package account.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class PrimaryHistoryRequest extends StringRequest {
    public final WalletPrimaryFragment owner;
    public PrimaryHistoryRequest(
            WalletPrimaryFragment owner,
            int method, String url,
            Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Built at dispatch from owner.connection, which must be set before queuing; a null value here
     * would throw NullPointerException.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> myHeader = new HashMap<>();
        myHeader.put("Accept", "application/json");
        myHeader.put("Authorization", String.format("Bearer %s", owner.connection.getBearerToken()));
        myHeader.put("Accept-Language", owner.connection.getLanguage());
        return myHeader;
    }
}
