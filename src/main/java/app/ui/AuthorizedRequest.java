package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for InvoiceBillDialog that sends JSON Accept, bearer token and language headers.
 */
public class AuthorizedRequest extends s2.l_2 {

    public final InvoiceBillDialog owner;

    public AuthorizedRequest(
            InvoiceBillDialog owner,
            int method,
            String url,
            r2.l_2.b_2 responseListener,
            r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put(
                "Authorization",
                String.format(
                        "Bearer %s",
                        owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());

        return params;
    }

}
