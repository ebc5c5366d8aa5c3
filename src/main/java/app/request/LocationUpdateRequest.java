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
     * i is the request method and str the URL. The coordinates are decimal strings taken from the
     * location fix.
     */
    public LocationUpdateRequest(LocationTrackingActivity locationTrackingActivity, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener, String str2, String str3) {
        super(i, str, responseListener, errorListener);
        this.activity = locationTrackingActivity;
        this.lat = str2;
        this.lng = str3;
    }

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
