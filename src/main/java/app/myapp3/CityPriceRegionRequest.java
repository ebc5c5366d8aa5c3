/*
 * Volley string request for the broadcast fragment that adds JSON accept, bearer-token and
 * language headers taken from the fragment's session each time Volley asks for headers.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CityPriceRegionRequest extends StringRequest {

    public final MyAppBroadcastFragment fragment;

    public CityPriceRegionRequest(MyAppBroadcastFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // The fragment's session must be assigned before this request is sent, because the token
        // and language are read from it only when the headers are built.
        params.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        params.put("Accept-Language", fragment.session.getLanguage());

        return params;
    }
}
