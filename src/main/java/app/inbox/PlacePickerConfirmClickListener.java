package app.inbox;

import com.google.android.gms.maps.GoogleMap;
import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.welvevex.buataplikasiandroid.R;


/**
 * Two-step confirm. The first tap fixes the map centre and starts reverse geocoding. The second
 * tap returns the address with that location, once the geocoding has finished.
 */
public class PlacePickerConfirmClickListener implements View.OnClickListener {

    public final PlacePickerFragment fragment;

    public PlacePickerConfirmClickListener(PlacePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.suppressMarkerText) {
            // A tap while the address is still being looked up does nothing. A finished thread
            // has also made its selectedAddress visible here.
            if (fragment.addressLookup != null && fragment.addressLookup.isAlive()) {
                return;
            }
            // Relies on lastLocation having been set by an earlier tap, or by whatever set
            // suppressMarkerText.
            fragment.returnPlace(fragment.selectedAddress, fragment.lastLocation.getLatitude(), fragment.lastLocation.getLongitude());
        } else {
            GoogleMap map = fragment.mapCallback;
            CameraPosition cameraPosition = map.getCameraPosition();

            fragment.defaultLatLng = cameraPosition.target;

            try {
                fragment.lastLocation = new Location("");
                fragment.lastLocation.setLatitude(fragment.defaultLatLng.latitude);
                fragment.lastLocation.setLongitude(fragment.defaultLatLng.longitude);
                // Geocoding runs on its own thread, so the address may not be ready yet when the
                // button next changes.
                fragment.addressLookup = new Thread(new ReverseGeocodeTask(fragment));
                fragment.addressLookup.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even when starting the thread failed, so the next tap takes the return branch.
            fragment.suppressMarkerText = true;
            fragment.views.markerText.setText(fragment.getString(R.string.place_picker_marker_save));
        }
    }
}
