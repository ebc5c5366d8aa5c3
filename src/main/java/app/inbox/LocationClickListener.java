/*
 * On tap, centres the place picker's map on the device's last known location. Without location
 * permission it only asks for fine and coarse location. With permission it asks
 * fragment.placesClient for the last location and, on success, stores it in
 * fragment.selectedLatLng. It then moves fragment.mapCallback's camera there, at the zoom given by
 * a resource integer.
 */
package app.inbox;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.tasks.OnSuccessListener;
import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.welvevex.buataplikasiandroid.R;

public class LocationClickListener implements View.OnClickListener {

    public final PlacePickerFragment fragment;

    public LocationClickListener(PlacePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Either permission is enough: the request is made only when both fine and coarse are
        // denied.
        if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&
                androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // The answer arrives in the host activity's permission result with request code 220;
            // this tap itself does not move the map.
            androidx.core.app.ActivityCompat.requestPermissions(fragment.getActivity(),
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    220);

        } else {
            // Moves the map to the last known device location
            fragment.placesClient.getLastLocation().addOnSuccessListener(fragment.getActivity(), new OnSuccessListener() {
                @Override
                public void onSuccess(Object locationObject) {
                    // The listener is raw-typed, so the result arrives as Object and is cast here.
                    Location location = (Location) locationObject;

                    // A null result leaves both the map and selectedLatLng unchanged and shows an
                    // error toast instead.
                    if (location != null) {
                        fragment.selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                                fragment.selectedLatLng,
                                fragment.getResources().getInteger(R.integer.list_courrier_default_zoom_map));
                        fragment.mapCallback.moveCamera(update);
                    } else {
                        Toast.makeText(fragment.getContext(), fragment.getString(R.string.permission_location_error), Toast.LENGTH_LONG).show();

                    }
                }
            });
        }
    }

}
