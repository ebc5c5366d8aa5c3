/*
 * Populates a Google map from the segment form's component once the map is ready. It draws either
 * one marker per entry in the maps list or a single marker from attr1 and attr2. It enables the
 * my-location layer when a location permission is granted. Marker taps recentre the camera and
 * scroll the side list to the matching entry. The map is handed to the map adapter before anything
 * is drawn.
 */
package app.mycomponent;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.welvevex.buataplikasiandroid.R;

import app.model.ScreenComponent;
import app.util2.MapMarkerFactory;

public class MapReadyCallback implements OnMapReadyCallback {
    
    public final ComponentSegmentFormFragment owner;
    
    public MapReadyCallback(ComponentSegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.owner.mapAdapter.clickListener = googleMap;
        ScreenComponent component = this.owner.component;
        if (component.maps != null) {
            for (int i = 0; i < this.owner.component.maps.size(); i++) {
                // Each entry becomes its own marker, titled with the entry's name.
                double latitude = Double.parseDouble(String.valueOf(this.owner.component.maps.get(i).lat));
                double longitude = Double.parseDouble(String.valueOf(this.owner.component.maps.get(i).lng));
                LatLng latLng = new LatLng(latitude, longitude);
                MarkerOptions markerOption = MapMarkerFactory.createMarker(latLng);
                markerOption.title(this.owner.component.maps.get(i).name);
                googleMap.addMarker(markerOption);
                // The camera moves at zoom 14 for every entry, so after the loop it rests on the
                // last one; for example, three entries leave it centred on the third.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0F));
                // When both permission checks return non-zero, the my-location layer is not
                // enabled and the loop moves on to the next marker.
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.owner.context, "android.permission.ACCESS_FINE_LOCATION") != 0 && androidx.core.content.ContextCompat.checkSelfPermission(this.owner.context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    continue;
                }
                // Once a permission is granted, the layer is switched on again for each further
                // entry, which keeps it enabled.
                googleMap.setMyLocationEnabled(true);
            }
        } else {
            String attr1 = component.attr1;
            // Without a maps list, a marker is drawn only when both attr1 and attr2 are set. They
            // are parsed as degrees, and text that is not a number throws NumberFormatException.
            if (attr1 != null && component.attr2 != null) {
                double latitude = Double.parseDouble(attr1);
                double longitude = Double.parseDouble(component.attr2);
                LatLng latLng = new LatLng(latitude, longitude);
                MarkerOptions markerOption = MapMarkerFactory.createMarker(latLng);
                markerOption.title(component.name);
                googleMap.addMarker(markerOption);
                // This branch zooms to the level in the my_component_default_zoom_map resource
                // instead of the fixed 14 used for list entries.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, this.owner.context.getResources().getInteger(R.integer.my_component_default_zoom_map)));
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.owner.context, "android.permission.ACCESS_FINE_LOCATION") != 0 && androidx.core.content.ContextCompat.checkSelfPermission(this.owner.context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    // The early return also skips registering the click listener below, which only
                    // acts when maps is non-null.
                    return;
                }
                googleMap.setMyLocationEnabled(true);
            }
        }
        // Markers are matched to list entries by exact double equality. The last match wins, and
        // the list is not scrolled when nothing matches.
        googleMap.setOnMarkerClickListener(marker -> {
            if (owner.component.maps != null) {
                LatLng markerPosition = marker.getPosition();
                int selectedIndex = -1;
                for (int index = 0; index < owner.component.maps.size(); index++) {
                    if (markerPosition.latitude == owner.component.maps.get(index).lat && markerPosition.longitude == owner.component.maps.get(index).lng) {
                        selectedIndex = index;
                    }
                }
                Preconditions.checkNotNull(markerPosition, "location must not be null.");
                // Zooms to 12 with no tilt or bearing, which is wider than the 14 used when the
                // markers were placed.
                CameraPosition cameraPosition = new CameraPosition(markerPosition, 12.0F, 0.0F, 0.0F);
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                owner.mapAdapter.notifyDataSetChanged();
               if (selectedIndex != -1)
                   owner.views.mapList.smoothScrollToPosition(selectedIndex);
            }
            // Returning false lets the map's default marker handling also run, which opens the
            // title's info window and centres on the marker.
            return false;
        });
    }
}
