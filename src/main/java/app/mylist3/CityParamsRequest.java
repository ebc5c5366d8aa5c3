/*
 * Volley string request for districts whose form parameters come from the district fragment's
 * session and host city.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CityParamsRequest extends StringRequest {
    public final DistrictFragment owner;

    public CityParamsRequest(DistrictFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, (Response.Listener<String>) listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads these only when it builds a POST or PUT body, so the token, language and
        // city id are taken at send time.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("city", String.valueOf(owner.host.cityId));
        return params;
    }
}
