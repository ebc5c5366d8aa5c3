/*
 * Volley string request for account reviews that adds JSON, bearer-token and language headers
 * taken from the review fragment's session.
 */
package account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import app.account.AccountReviewFragment;

public class AccountReviewRequest extends StringRequest {
    public final AccountReviewFragment fragment;

    public AccountReviewRequest(AccountReviewFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Built each time Volley asks for the headers, so the token and language are read at send
     * time; Authorization carries "Bearer " followed by the token.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
