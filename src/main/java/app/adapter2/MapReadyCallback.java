/*
 * Fills a GoogleMap for a map component once it is ready. With a maps list, each entry becomes a
 * titled marker and the camera jumps to each in turn, so it ends on the last one. Without a list,
 * attr1 and attr2 are parsed as latitude and longitude for a single marker. The my-location layer
 * is enabled only when fine or coarse location permission is granted. Tapping a marker recenters
 * on it and scrolls the recycler list to the matching entry.
 */
package app.adapter2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import android.Manifest;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.list.MapsListAdapter;
import app.util2.MapMarkerFactory;
import app.model.ScreenComponent;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.welvevex.buataplikasiandroid.R;

public class MapReadyCallback implements OnMapReadyCallback {

    public final LayoutDemoComponentPagerAdapter owner;
    public final ScreenComponent form;
    public final MapsListAdapter adapter;
    public final RecyclerView recyclerView;

    public MapReadyCallback(LayoutDemoComponentPagerAdapter owner, ScreenComponent form, MapsListAdapter adapter, RecyclerView recyclerView) {
        this.owner = owner;
        this.form = form;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        if (form.maps != null) {
            for (int i = 0; i < form.maps.size(); i++) {
                // Each coordinate is turned into text and parsed back to a double for LatLng.
                double lat = Double.parseDouble(String.valueOf(form.maps.get(i).lat));
                double lng = Double.parseDouble(String.valueOf(form.maps.get(i).lng));
                LatLng location = new LatLng(lat, lng);
                MarkerOptions options = MapMarkerFactory.createMarker(location);
                options.title(form.maps.get(i).name);
                map.addMarker(options);
                // The camera moves on every pass, so after the loop it rests on the last entry,
                // using the zoom from the my_component_default_zoom_map resource.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, owner.context.getResources().getInteger(R.integer.my_component_default_zoom_map)));
                // Without any location permission the my-location layer is not enabled
                if (androidx.core.content.ContextCompat.checkSelfPermission(owner.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && androidx.core.content.ContextCompat.checkSelfPermission(owner.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // continue skips only setMyLocationEnabled; later entries still get markers
                    // and camera moves, and the check repeats for each.
                    continue;
                }
                map.setMyLocationEnabled(true);
            }
        } else {
            // Both attr1 and attr2 must be non-null; if either is null, no marker is drawn and the
            // camera stays where it is.
            if (form.attr1 != null && form.attr2 != null) {
                // A non-numeric attribute throws NumberFormatException from parseDouble.
                double lat = Double.parseDouble(form.attr1);
                double lng = Double.parseDouble(form.attr2);
                LatLng location = new LatLng(lat, lng);
                MarkerOptions options = MapMarkerFactory.createMarker(location);
                options.title(form.name);
                map.addMarker(options);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, owner.context.getResources().getInteger(R.integer.my_component_default_zoom_map)));
                if (androidx.core.content.ContextCompat.checkSelfPermission(owner.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && androidx.core.content.ContextCompat.checkSelfPermission(owner.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Returning here also skips registering the marker click listener, whose body
                    // only acts when maps is non-null.
                    return;
                }
                map.setMyLocationEnabled(true);
            }
        }
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (form.maps != null) {
                    LatLng location = marker.getPosition();
                    // -1 means no entry matched; when coordinates repeat, the loop keeps the last
                    // matching index.
                    int position = -1;
                    for (int i = 0; i < form.maps.size(); i++) {
                        // Matching is by exact double equality between the marker position and the
                        // entry's stored lat and lng.
                        if (location.latitude == form.maps.get(i).lat && location.longitude == form.maps.get(i).lng) {
                            position = i;
                        }
                    }
                    Preconditions.checkNotNull(location, "location must not be null.");
                    // Tap animation uses zoom 12 with tilt and bearing 0, independent of the
                    // resource zoom used at setup.
                    CameraPosition newCameraPosition = new CameraPosition(location, 12, 0, 0);
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
                    adapter.notifyDataSetChanged();
                    if (position != -1)
                        recyclerView.smoothScrollToPosition(position);
                }
                // Returning false keeps the map's default marker handling, such as showing the
                // info window.
                return false;
            }
        });
    }

}
