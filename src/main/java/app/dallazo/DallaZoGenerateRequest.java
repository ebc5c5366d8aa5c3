/*
 * Volley string request whose only change to StringRequest is a header set rebuilt from the
 * fragment's session each time Volley asks for headers.
 */
package app.dallazo;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

// Request generate key api dengan header Accept, Authorization Bearer dan Accept-Language.
public class DallaZoGenerateRequest extends StringRequest {

    /**
     * Kept so that getHeaders can read the session lazily, when the request is sent rather than
     * when it is built.
     */
    public final ApiFragment fragment;

    public DallaZoGenerateRequest(
            ApiFragment fragment,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    // Isi header Accept, Authorization Bearer, Accept-Language dari sesi.
    @Override
    public Map<String, String> getHeaders() {
        // A fresh map per call means a token or language change before sending is picked up; for a
        // token t the Authorization value becomes "Bearer t".
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

}
