/*
 * Receives location updates for the courier fragment and uses them once. For each non-null
 * location it stores currentPosition and biases both place search fields toward it. When the map
 * and activity exist, it also centers the camera there. It then removes the fragment's location
 * callback, so later fixes do not move the map.
 */
package app.itemview;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class LocationUpdateHandler extends LocationCallback {

    public final ItemViewCourierFragment.LocationUpdates owner;

    public LocationUpdateHandler(ItemViewCourierFragment.LocationUpdates owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // A null result returns early, leaving updates registered for the next callback.
        if (locationResult == null) {
            return;
        }
        // Each location overwrites currentPosition, so with several fixes the last one in the list
        // wins.
        for (Location location : locationResult.getLocations()) {
            if (location != null) {
                owner.fragment.currentPosition = new LatLng(location.getLatitude(), location.getLongitude());
                // let search view know the bias
                AppUtils.setSearchLocationBias(owner.fragment.views.originFragment, owner.fragment.currentPosition);
                AppUtils.setSearchLocationBias(owner.fragment.views.destinationFragment, owner.fragment.currentPosition);
                // if the map is ready
                if (owner.fragment.map != null && owner.fragment.getActivity() != null) {
                    CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(
                            owner.fragment.currentPosition, owner.fragment.getResources().getInteger(R.integer.list_courrier_default_zoom_map)
                    );
                    owner.fragment.map.moveCamera(cameraPosition);
                }
            }
        }
        // stop further updates after the first result
        if (owner.fragment.locationClient != null) {
            owner.fragment.locationClient.removeLocationUpdates(owner.fragment.locationCallback);
        }
    }
}
