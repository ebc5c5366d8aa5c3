/*
 * Success callback for a location request. It records the position on the courier fragment as
 * currentPosition, as tempLocation and as the origin, then starts an AddressLookupTask thread to
 * fill in the origin address.
 */
package app.itemview;

import com.google.android.gms.tasks.OnSuccessListener;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public class LocationUpdateListener implements OnSuccessListener {

    public final ItemViewCourierFragment fragment;

    public LocationUpdateListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {

        Location location = (Location) object;
        // A null location, when none is available, leaves the fragment untouched and starts no
        // lookup.
        if(location != null) {

            fragment.currentPosition = new LatLng(location.getLatitude(), location.getLongitude());

            // tempLocation is a new object holding only latitude and longitude, and originLocation
            // points at that same object.
            fragment.tempLocation = new Location("");
            fragment.tempLocation.setLatitude(location.getLatitude());
            fragment.tempLocation.setLongitude(location.getLongitude());

            fragment.originLocation = fragment.tempLocation;

            //temporarily looking for current address
            new Thread(new AddressLookupTask(this)).start();

        }

    }

}
