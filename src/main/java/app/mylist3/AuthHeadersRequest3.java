package app.mylist3;

import java.util.HashMap;
import java.util.Map;

import app.request.ApiRequest;
import app.request.ApiResponse;

public class AuthHeadersRequest3 extends ApiRequest {

    private final MyListFormFragment owner;

    public AuthHeadersRequest3(MyListFormFragment owner, int method, String url, ApiResponse.ResponseListener responseListener, ApiResponse.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    /**
     * Asks for a JSON response. The bearer token and language are read from owner.loginHelper each
     * time headers are built.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.loginHelper.getBearerToken()));
        headers.put("Accept-Language", owner.loginHelper.getLanguage());
        return headers;
    }
}
