/*
 * Form request for one leg of a courier route, sent from a LatLng origin to a LocationEntry
 * destination. Its parameters are built when the request is sent, so the token, language, order id
 * and stop count reflect the fragment's state at that moment and not at construction.
 */
package app.itemview;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.model.LatLng;

import app.model.LocationEntry;

import java.util.HashMap;
import java.util.Map;

public class DirectionRequest extends StringRequest {
    public final ItemViewCourierFragment fragment;
    public final LatLng origin;
    public final LocationEntry destination;
    /**
     * Passed through unchanged as previous_distance, in the text form from String.valueOf, for
     * example 12.5 becomes "12.5".
     */
    public final double previousDistance;

    public DirectionRequest(
            ItemViewCourierFragment fragment, int method, String url,
            Response.Listener responseListener, Response.ErrorListener errorListener,
            LatLng origin, LocationEntry destination, double previousDistance
    ) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.origin = origin;
        this.destination = destination;
        this.previousDistance = previousDistance;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("origin_lat", String.valueOf(origin.latitude));
        params.put("origin_lng", String.valueOf(origin.longitude));
        // destination.location is read without a null check, so every destination handed in must
        // carry a location.
        params.put("destination_lat", String.valueOf(destination.location.getLatitude()));
        params.put("destination_lng", String.valueOf(destination.location.getLongitude()));
        params.put("item_view_uid", fragment.order.viewUid);
        params.put("previous_distance", String.valueOf(previousDistance));
        // number of extra stops, if any
        if(fragment.multiStops != null) {
            // The key is omitted when multiStops is null. An empty list still sends "0".
            params.put("num_additional_destination", String.valueOf(fragment.multiStops.size()));
        }
        return params;
    }
}
