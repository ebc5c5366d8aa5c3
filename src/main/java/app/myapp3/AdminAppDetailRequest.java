/*
 * A Volley string request for the admin app form that adds JSON accept, bearer-token and language
 * headers, all taken from the form fragment's stored session, to the method, URL and listeners
 * given at construction.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AdminAppDetailRequest extends StringRequest {
    public final AdminAppFormFragment session;

    public AdminAppDetailRequest(AdminAppFormFragment session,
                            int method,
                            String url,
                            Response.Listener<String> responseListener,
                            Response.ErrorListener errorListener) {
        super(method,
                url,
                responseListener,
                errorListener
        );
        this.session = session;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call and the token and language are read at that moment, so
        // values changed in the session after the request was created are still sent.
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", session.session.getBearerToken()));
        headers.put("Accept-Language", session.session.getLanguage());
        return headers;
    }
}
