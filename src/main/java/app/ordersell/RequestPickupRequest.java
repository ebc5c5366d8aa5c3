/*
 * Builds the pickup form request for an order: session token, language, order id, note, pickup
 * date, coordinates and address. The note is fixed when the request is created; the rest is read
 * from the fragment when Volley asks for the parameters.
 */
package app.ordersell;

import java.util.HashMap;
import java.util.Map;

import app.form.TextFieldHelper;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class RequestPickupRequest extends StringRequest {
    public final PickupRequestFragment fragment;
    public final String note;

    public RequestPickupRequest(PickupRequestFragment fragment, int method, String url,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener,
                                String note) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.orderId);
        params.put("note", note);
        // TextFieldHelper is handed the date field, the map and the pickup_date key.
        TextFieldHelper.putText(fragment.views.dateField, params, "pickup_date");
        // Coordinates are sent as String.valueOf text, so a latitude of -6.2 becomes "-6.2".
        params.put("pickup_lat", String.valueOf(fragment.location.getLatitude()));
        params.put("pickup_lng", String.valueOf(fragment.location.getLongitude()));
        params.put("pickup_address", fragment.pickupAddress);
        return params;
    }
}
