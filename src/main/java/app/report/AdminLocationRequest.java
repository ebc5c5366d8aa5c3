/*
 * Volley string request that sends the admin's chosen cities for an app, reading everything from
 * the owning AdminRegionFragment when the request is sent. Headers carry the session's bearer
 * token and language, and the parameters carry the app id and the ids of the regions marked
 * selected.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.model.CityLocation;

public class AdminLocationRequest extends StringRequest {
    private final AdminRegionFragment fragment;

    public AdminLocationRequest(AdminRegionFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_unique_id", this.fragment.appId);

        String cities = "";
        for (CityLocation region: this.fragment.regions) {
            if (region.selected) cities = cities.concat(",").concat(String.valueOf(region.cityId));
        }
        // Each selected id is prefixed with a comma and the first comma is cut off: ids 3 and 7
        // build ",3,7" and then send "3,7". With nothing selected, a lone "," is sent.
        params.put("city_id", cities.length() != 0 ? cities.substring(1) : ",");

        return params;
    }
}
