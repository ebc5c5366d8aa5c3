package app.mycomponent;

import java.util.Map;

import app.network.ApiResponse;
import app.request.ApiRequest;

public class AuthHeaderRequest3 extends ApiRequest {

    public final CtaFormFragment owner;

    public AuthHeaderRequest3(CtaFormFragment owner, int method, String url, ApiResponse.ResponseListener responseListener, ApiResponse.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.owner = owner;
    }

    /**
     * Built on every call, so the bearer token and language are read fresh. A null token becomes
     * the text "Bearer null".
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers;
        String formattedAuthorization;

        headers = com.appsflyer.internal.e.g("Accept", "application/json");

        formattedAuthorization = String.format("Bearer %s", owner.session.getBearerToken());

        headers.put("Authorization", formattedAuthorization);
        headers.put("Accept-Language", owner.session.getLanguage());

        return headers;
    }
}
