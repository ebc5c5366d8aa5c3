/*
 * Volley string request for CtaFormFragment that sends a JSON Accept header plus bearer-token and
 * language headers.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CtaFormAuthHeaderRequest extends StringRequest {

    public final CtaFormFragment owner;

    public CtaFormAuthHeaderRequest(CtaFormFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers;
        String formattedAuthorization;

        headers = new HashMap<>();
        headers.put("Accept", "application/json");

        // The token and language are read from the owner's session each time Volley asks for
        // headers; a token "abc" gives "Bearer abc".
        formattedAuthorization = String.format("Bearer %s", owner.session.getBearerToken());

        headers.put("Authorization", formattedAuthorization);
        headers.put("Accept-Language", owner.session.getLanguage());

        return headers;
    }
}
