/*
 * Parses the JSON answer to a location post and updates the activity's map state. Driver and
 * customer markers are created the first time a position appears and moved afterwards, and a
 * different check_duration rebuilds the location request. Any JSON error stops processing at that
 * point, and changes already made stay.
 */
package app.request;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.android.volley.Response;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.google.android.gms.maps.model.LatLng;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Moves the driver and customer markers to the positions reported for the order and adopts a changed
 * update interval.
 */
public class OrderLocationResponseListener implements Response.Listener {
    public final LocationTrackingActivity activity;

    public OrderLocationResponseListener(LocationTrackingActivity locationTrackingActivity) {
        this.activity = locationTrackingActivity;
    }

    @Override
    public void onResponse(Object response) {
        String str = (String) response;
        int i = LocationTrackingActivity.LOG_TAG;
        Object[] args = new Object[3];
        // Default courier type when courrier_type is absent; 0 selects the generic driver icon.
        int courierType = 0;
        args[0] = "location_update_order";
        args[1] = "RESPONSE";
        args[2] = str;
        String.format("[%s][%s] %s", args);
        try {
            JSONObject object = new JSONObject(str);
            // A missing error field throws JSONException, so nothing is updated; an order that is
            // JSON null is skipped as well.
            if (!object.getBoolean("error") && !object.isNull("order")) {
                JSONObject order = object.getJSONObject("order");
                // A coordinate counts as missing when it is JSON null or the literal text null;
                // getDouble also accepts numeric strings such as -6.2.
                if (!order.isNull("driver_lat") && !order.getString("driver_lat").equals("null")
                        && !order.isNull("driver_lng") && !order.getString("driver_lng").equals("null")) {
                    if (!order.isNull("courrier_type")) {
                        courierType = order.getInt("courrier_type");
                    }
                    LatLng latLng = new LatLng(order.getDouble("driver_lat"), order.getDouble("driver_lng"));
                    LocationTrackingActivity activity = this.activity;
                    Marker driverMarker = activity.driverMarker;
                    // The first usable position creates the marker with the courier type's icon;
                    // later positions only move it.
                    if (driverMarker == null) {
                        activity.updateDriverMarker(latLng, courierType);
                    } else {
                        driverMarker.setPosition(latLng);
                    }
                }
                if (!order.isNull("customer_lat") && !order.getString("customer_lat").equals("null")
                        && !order.isNull("customer_lng") && !order.getString("customer_lng").equals("null")) {
                    LatLng latLng = new LatLng(order.getDouble("customer_lat"), order.getDouble("customer_lng"));
                    // The customer marker follows the same create-then-move rule with a fixed
                    // person icon; markerFactory must already be set by initTracking.
                    Marker customerMarker = this.activity.customerMarker;
                    if (customerMarker == null) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latLng);
                        markerOptions.title(this.activity.getString(R.string.item_view_courrier_customer));
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_person));
                        LocationTrackingActivity activity = this.activity;
                        activity.customerMarker = activity.markerFactory.addMarker(markerOptions);
                    } else {
                        customerMarker.setPosition(latLng);
                    }
                }
                // check_duration is in seconds and acts only when it differs from the current
                // interval. Going from 5 to 10 removes updates, rebuilds the request with 10000 ms
                // for both intervals and requests again if the client is connected; otherwise
                // onConnected does it.
                if (!object.isNull("check_duration")) {
                    int checkDuration = object.getInt("check_duration");
                    LocationTrackingActivity activity = this.activity;
                    if (activity.updateIntervalSec != checkDuration) {
                        activity.updateIntervalSec = checkDuration;
                        activity.removeLocationUpdates();
                        int interval = activity.updateIntervalSec;
                        activity.updateLocationRequest(interval, interval);
                        // Set so that onConnected and the lifecycle callbacks keep requesting
                        // updates with the new request.
                        activity.connected = true;
                        if (activity.apiClient.isConnected()) {
                            activity.requestLocationUpdates();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
