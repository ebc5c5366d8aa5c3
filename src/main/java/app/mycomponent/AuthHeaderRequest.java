package app.mycomponent;

import java.util.Map;

import app.request.ApiRequest;
import app.response.ApiResponse;

/**
 * Request whose headers carry the owner's bearer token and language.
 */
public class AuthHeaderRequest extends ApiRequest {
    public final MyComponentCustomEditorFragment owner;

    public AuthHeaderRequest(
            MyComponentCustomEditorFragment ownerFragment,
            int i,
            String s,
            ApiResponse.ResponseListener responseListener,
            ApiResponse.ErrorListener errorListener
    ) {
        super(i, s, responseListener, errorListener);
        owner = ownerFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Token and language are read on every call, so a refreshed session applies to the next
        // send.
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
