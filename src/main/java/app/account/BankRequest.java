package app.account;

import java.util.HashMap;
import java.util.Map;

public class BankRequest extends s2.l_2 {
    public final WithdrawalFragment owner;

    public BankRequest(
            WithdrawalFragment owner,
            int method,
            String url,
            r2.l_2.b_2 listener,
            r2.l_2.a_2 errorListener
    ) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Headers are rebuilt on every call, so the bearer token and language match the owner's
     * session at that moment.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.owner.session.getBearerToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());

        return headers;
    }
}
