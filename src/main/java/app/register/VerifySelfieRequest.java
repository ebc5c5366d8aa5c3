/*
 * GET request for the verification status from the selfie screen; it adds JSON accept, bearer and
 * language headers taken from the fragment's session.
 */
package app.register;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class VerifySelfieRequest extends StringRequest {
    public final VerifySelfieFragment owner;

    public VerifySelfieRequest(VerifySelfieFragment owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        // Formatted as "Bearer " followed by the session token.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }
}
