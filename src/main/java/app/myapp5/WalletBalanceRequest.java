/*
 * String request for the wallet balance that adds headers accepting JSON and carrying a bearer
 * token and language, taken from the security fragment's session when Volley builds the headers.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

/**
 * Wallet balance request with authorization headers.
 */
public class WalletBalanceRequest extends StringRequest {

    //region Fields

    public final MyAppSecurityFragment fragment;

    //endregion

    //region Constructor

    public WalletBalanceRequest(MyAppSecurityFragment fragment,
                         int method,
                         String url,
                         Response.Listener listener,
                         Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    //endregion

    //region Public Method

    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = new HashMap<>();
        headers.put("Accept", "application/json");

        // session must already be set on the fragment; the security fragment assigns it just
        // before creating this request. A token abc becomes Bearer abc.
        String authToken = String.format(
          "Bearer %s",
          fragment.session.getBearerToken());
        headers.put("Authorization",      authToken);
        headers.put("Accept-Language",    fragment.session.getLanguage());
        
        return headers;
    }

    //endregion

}
