/*
 * GET request for the verification status from the ID instruction screen. It sends JSON accept,
 * bearer authorization and Accept-Language headers built from the owner fragment's session when
 * Volley asks for them.
 */
package app.register;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class VerifyStatusRequest extends StringRequest {
    public final VerifyIdInstructionFragment owner;

    public VerifyStatusRequest(VerifyIdInstructionFragment owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        // Formatted as "Bearer " followed by the stored token.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
