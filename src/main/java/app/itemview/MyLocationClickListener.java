/*
 * Recenters the courier map. If a destination is set, it moves there right away. Otherwise it
 * needs either location permission and requests both if neither is granted. With permission, it
 * fetches the last known location, stores it as currentPosition and moves the camera, or shows a
 * toast when none is known. setViewState(1) is always called at the end.
 */
package app.itemview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.welvevex.buataplikasiandroid.R;

public class MyLocationClickListener implements View.OnClickListener {
    public final ItemViewCourierFragment fragment;

    public MyLocationClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A chosen destination takes priority over the device position, so the button centers on
        // the destination whenever one exists.
        if (this.fragment.destinationLocation != null) {
            CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(
                            fragment.destinationLocation.getLatitude(),
                            fragment.destinationLocation.getLongitude()
                    ), fragment.getResources().getInteger(R.integer.list_courrier_default_zoom_map)
            );
            // map is used without a null check, so this handler assumes the map is already loaded.
            fragment.map.moveCamera(cameraPosition);
        } else {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted, request it
                ActivityCompat.requestPermissions(
                        fragment.getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        220
                );
            } else {
                // The fetch is asynchronous, so the camera moves only after this click handler has
                // returned.
                fragment.locationClient.getLastLocation().addOnSuccessListener(fragment.getActivity(), new OnSuccessListener() {

                    @Override
                    public void onSuccess(Object location) {
                        Location newLocation = (Location) location;
                        if (newLocation != null) {
                            fragment.currentPosition = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
                            CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(
                                    fragment.currentPosition, fragment.getResources().getInteger(R.integer.list_courrier_default_zoom_map)
                            );
                            fragment.map.moveCamera(cameraPosition);
                        } else {
                            // A null last location is possible even with permission granted, for
                            // example when no fix is cached, so the user gets the same message as
                            // for missing permission.
                            Toast.makeText(fragment.getContext(), fragment.getString(R.string.permission_location_error), Toast.LENGTH_LONG).show();
                        }
                    }

                });
            }
        }
        // This runs at once on every path, before any asynchronous location arrives and even while
        // permission is still being requested.
        fragment.setViewState(1);
    }
}
