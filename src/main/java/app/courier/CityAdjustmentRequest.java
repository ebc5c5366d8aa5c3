/*
 * Supplies the headers and form body for a Volley string request. The bearer token and language
 * come from the fragment's session, and the adjustment text and city id from its views and price
 * region, all read at the moment Volley asks for them.
 */
package app.courier;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.form.TextFieldHelper;

/**
 * Request for PriceRegionUpdateFormFragment that sends an adjustment and a city id. It authenticates
 * with a bearer header like the other region requests.
 */
public class CityAdjustmentRequest extends StringRequest {

    public final PriceRegionUpdateFormFragment fragment;

    public CityAdjustmentRequest(PriceRegionUpdateFormFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is read when Volley builds the headers for sending, so it reflects the session
        // at that moment rather than when the request object was constructed.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        TextFieldHelper.putText(fragment.views.adjustmentInput, map, "adjustment");
        // The city id is sent as its decimal text, so a city id of 42 becomes "42".
        map.put("city_id", String.valueOf(fragment.priceRegion.cityId));
        return map;
    }

}
