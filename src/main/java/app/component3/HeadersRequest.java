package app.component3;

import java.util.HashMap;
import java.util.Map;

import app.net.ApiRequest;
import app.response.ApiResponse.ErrorListener;
import app.response.ApiResponse.ResponseListener;

public class HeadersRequest extends ApiRequest {
    public final CtaFormFragment fragment;

    public HeadersRequest(CtaFormFragment fragment, int method, String url, ResponseListener responseListener, ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Every request sends JSON Accept, a bearer token and the session language. fragment.session
     * must be set before the queue sends it.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());
        return headers;
    }
}
