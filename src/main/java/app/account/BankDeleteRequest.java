package app.account;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Bank account delete request for the withdrawal screen. It carries the session's bearer token and language,
 * read each time headers are built.
 */
public class BankDeleteRequest extends StringRequest {

    public final WithdrawalFragment fragment;

    public BankDeleteRequest(WithdrawalFragment fragment, int method, String url,
                           Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

}
