/*
 * Receives location fixes for a ShipmentFormFragment, fills the address at the stored index from a
 * fix, then asks the owner's location client to stop updates.
 */
package app.account;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public class LocationUpdateCallback extends LocationCallback {
    public final ShipmentFormFragment owner;
    public final int index;

    public LocationUpdateCallback(ShipmentFormFragment owner, int index){
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onLocationResult(LocationResult result){

        // check if location is null
        if (result == null) {
            // A null result is ignored and updates keep coming.
            return;
        }
        // Each non-null location in one batch is passed on, so a batch of three fixes fills the
        // address three times.
        for (Location location : result.getLocations()) {
            // Update UI with location data
            if (location != null) {
                // fill the address from the location
                ShipmentFormFragment.checkAddressAtLocation(owner, index, location);

                // stop location updates
                if (owner.locationClient != null){
                    // Updates stop only if owner.locationCallback is the callback that was
                    // registered with the client.
                    owner.locationClient.removeLocationUpdates(owner.locationCallback);
                }
            }
        }
    }
}
