/*
 * A POST that saves a price region. It sends bearer-auth headers matching the city list request,
 * plus a form body with the adjustment text, the chosen city id and the list view id, all read
 * from the fragment when Volley builds the request.
 */
package app.courier;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.form.TextFieldHelper;

public class PriceRegionSaveRequest extends StringRequest {

    public final PriceRegionFormFragment fragment;

    public PriceRegionSaveRequest(PriceRegionFormFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        TextFieldHelper.putText(fragment.views.adjustment, map, "adjustment");
        // The fragment refuses to build this request while cityId is 0; a chosen id of 17 is sent
        // as "17".
        map.put("city_id", String.valueOf(fragment.cityId));
        // Comes from an intent extra read in onCreateView; it is null if that extra was absent.
        map.put("list_vuid", fragment.listViewId);
        return map;
    }

}
