package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiResponse;
import app.request.ApiRequest;

public class TokenHeadersRequest extends ApiRequest {

    public final MyAppDriverFormFragment owner;

    public TokenHeadersRequest(
            MyAppDriverFormFragment owner,
            int method,
            String url,
            ApiResponse.ResponseListener responseListener,
            ApiResponse.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        String token = String.format("Bearer %s", owner.session.getAccessToken());
        headers.put("Authorization", token);
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
