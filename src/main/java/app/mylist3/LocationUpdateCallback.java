/*
 * Fused location callback that passes each non-null location in a result to the product fragment's
 * address check, together with the owner's request code. It then removes the fragment's location
 * updates through its client.
 */
package app.mylist3;

import com.google.android.gms.location.LocationCallback;
import android.location.Location;

import com.google.android.gms.location.LocationResult;

public class LocationUpdateCallback extends LocationCallback {

    public final MyListProductFragment.LocationOwner owner;

    public LocationUpdateCallback(MyListProductFragment.LocationOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        if (locationResult == null) {
            return;
        }

        // Updates are removed after the first usable location, but any further locations in the
        // same batch are still checked.
        for (Location location : locationResult.getLocations()) {
            if (location != null) {
                MyListProductFragment.checkAddress(owner.fragment,
                        owner.requestCode, location);

                if (owner.fragment.locationClient != null) {
                    owner.fragment.locationClient.removeLocationUpdates(owner.fragment.locationCallback);
                }
            }
        }
    }
}
