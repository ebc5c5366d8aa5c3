/*
 * Builds the form-encoded POST body for creating a courier service. The typed field values are
 * fixed in the constructor, while the session token, the language and the list id are read from
 * the fragment only when Volley asks for the parameters.
 */
package app.courier;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CourierCreateRequest extends StringRequest {
    public final CourierServiceFormFragment fragment;
    public final String name;
    public final String price;
    public final String requiredFlag;
    public final String maxQty;
    public final String excludeRegion;

    public CourierCreateRequest(CourierServiceFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String name, String price, String requiredFlag, String maxQty, String excludeRegion) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
        this.name = name;
        this.price = price;
        this.requiredFlag = requiredFlag;
        this.maxQty = maxQty;
        this.excludeRegion = excludeRegion;
    }

    @Override
    public Map<String, String> getParams() {
        // Each call returns a new map; requiredFlag and excludeRegion arrive from the form as "1"
        // or "0", and maxQty is sent exactly as typed, which may be an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("list_unique_id", fragment.listId);
        params.put("name", name);
        params.put("price", price);
        params.put("required", requiredFlag);
        params.put("max_qty", maxQty);
        params.put("exclude_region", excludeRegion);

        return params;
    }
}
