/*
 * POST request for the cities of one province; Volley calls getParams when it builds the body, so
 * the token, language and province id are read from the fragment's session and address at that
 * moment, and an unset province goes as "-1".
 */
package app.address;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CityRequest extends StringRequest {

    public final CityFragment fragment;

    public CityRequest(CityFragment fragment, int method, String url,
                          Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("province", String.valueOf(fragment.address.provinceId));
        return params;
    }

}
