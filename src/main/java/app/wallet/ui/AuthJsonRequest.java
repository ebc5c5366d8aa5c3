/*
 * Extends Volley's StringRequest and adds three headers each time headers are built: JSON accept,
 * a bearer authorization from the activity's session and the session language. Body and response
 * handling are left to StringRequest.
 */
package app.wallet.ui;

import com.welvevex.buataplikasiandroid.act.account.wallet.AccountWalletDetailActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AuthJsonRequest extends StringRequest {

    public final AccountWalletDetailActivity activity;

    public AuthJsonRequest(AccountWalletDetailActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap params = new HashMap<>();
        params.put("Accept", "application/json");
        // The token is read from the session every time headers are built; a token "abc" gives
        // "Bearer abc".
        params.put("Authorization", String.format("Bearer %s", activity.session.getBearerToken()));
        params.put("Accept-Language", activity.session.getLanguage());
        return params;
    }

}
