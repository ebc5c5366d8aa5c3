/*
 * A GET string request for the city list. Its only customisation is its headers: a JSON Accept
 * header, a bearer token and the session language, all read from the fragment's session when
 * Volley builds the request.
 */
package app.courier;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CityListRequest extends StringRequest {

    public final PriceRegionFormFragment fragment;

    public CityListRequest(PriceRegionFormFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // String.format turns a null token into the text "null", so a missing token still produces
        // a header value.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

}
