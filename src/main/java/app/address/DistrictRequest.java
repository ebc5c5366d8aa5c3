/*
 * POST request for the districts of one city; getParams runs when Volley builds the body, reading
 * token and language from the fragment's session and the city id from its address, e.g. cityId 151
 * goes as city=151.
 */
package app.address;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DistrictRequest extends StringRequest {

    public final DistrictFragment fragment;

    public DistrictRequest(DistrictFragment fragment, int method, String url,
                                Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("city", String.valueOf(fragment.address.cityId));
        return params;
    }

}
