package app.ui;

import java.util.HashMap;
import java.util.Map;

public class AuthorizedJsonRequest extends s2.l_2 {
    public final RevenueTransactionsSheet apiClient;

    public AuthorizedJsonRequest(RevenueTransactionsSheet apiClient, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.apiClient = apiClient;
    }

    /**
     * Headers are rebuilt on every call from the session, so a token T is sent as "Bearer T" with
     * the current language.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", apiClient.session.getBearerToken()));
        headers.put("Accept-Language", apiClient.session.getLanguage());
        return headers;
    }
}
