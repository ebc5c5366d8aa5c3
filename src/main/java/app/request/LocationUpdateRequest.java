/*
 * Volley request that posts one location fix for the order tracked by a LocationTrackingActivity,
 * sending the user's token and language along with the coordinates.
 */
package app.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the device's current position for the tracked order.
 */
public class LocationUpdateRequest extends StringRequest {
    public final String lat;
    public final String lng;
    public final LocationTrackingActivity activity;

    /**
     * The coordinates lat and lng are decimal strings taken from the
     * location fix.
     */
    public LocationUpdateRequest(LocationTrackingActivity locationTrackingActivity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String lat, String lng) {
        super(method, url, responseListener, errorListener);
        this.activity = locationTrackingActivity;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Built when Volley writes the body: lat and lng were fixed at construction, while the token,
     * language and order id are read from the activity at send time.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap map = new HashMap();
        map.put("token", this.activity.settingsHelper.getUserToken());
        map.put("hl", this.activity.settingsHelper.getLanguage());
        map.put("lat", this.lat);
        map.put("lng", this.lng);
        map.put("order_unique_id", this.activity.orderUniqueId);
        return map;
    }
}
