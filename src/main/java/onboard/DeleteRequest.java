package onboard;

import java.util.HashMap;
import java.util.Map;

import s2.l_2;

public class DeleteRequest extends l_2 {
    public final OnboardAdapter adapter;

    public DeleteRequest(OnboardAdapter adapter, int method, String url, r2.l_2.b_2 responseLnr, r2.l_2.a_2 errorLnr) {
        super(method, url, responseLnr, errorLnr);
        this.adapter = adapter;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", adapter.session.getBearerToken()));
        headers.put("Accept-Language", adapter.session.getLanguage());
        return headers;
    }

}
