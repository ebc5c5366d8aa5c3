/*
 * Fills a Google map from a section item's component once the map is ready. It adds one marker per
 * entry in component.maps, or else a single marker from the coordinates held as text in attr1 and
 * attr2. It also hands the map to the segment adapter and turns on the my-location layer when a
 * location permission is granted. A marker click listener then recenters the camera, notifies the
 * adapter and scrolls the holder's map list to the matching place.
 */
package app.cart.list;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welvevex.buataplikasiandroid.R;

import app.adapter2.MapsSegmentAdapter;
import app.model.ScreenComponent;
import app.model.SectionItem;
import app.util2.MapMarkerFactory;

public class MapReadyCallback implements OnMapReadyCallback {

    public final CustomAppListAdapter owner;
    public final MapsSegmentAdapter adapter;
    public final SectionItem item;
    public final CustomAppListAdapter.CustomViewHolder holder;

    public MapReadyCallback(CustomAppListAdapter owner, MapsSegmentAdapter adapter, SectionItem item, CustomAppListAdapter.CustomViewHolder holder) {
        this.owner = owner;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        // The segment adapter keeps this map in its clickListener field. The field is set first,
        // so it is present even when the method returns early below.
        adapter.clickListener = map;
        ScreenComponent component = item.component;
        if (component.maps != null) {
            // The camera moves on every pass, so it ends centered on the last place at zoom 14.
            // With three places, the view shows the third one.
            for (int z = 0; z < item.component.maps.size(); z++) {
                double lat = Double.parseDouble(String.valueOf(item.component.maps.get(z).lat));
                double lng = Double.parseDouble(String.valueOf(item.component.maps.get(z).lng));
                LatLng latLng = new LatLng(lat, lng);

                MarkerOptions markerOptions = MapMarkerFactory.createMarker(latLng);
                markerOptions.title(item.component.maps.get(z).name);
                map.addMarker(markerOptions);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                // Either fine or coarse permission is enough. The check repeats for each place,
                // and without permission the loop simply goes on to the next place.
                if (ContextCompat.checkSelfPermission(owner.context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(owner.context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    map.setMyLocationEnabled(true);
                } else {
                    continue;
                }
            }
        } else if (component.attr1 != null && component.attr2 != null) {
            double lat = Double.parseDouble(component.attr1);
            double lng = Double.parseDouble(component.attr2);
            final LatLng latLng = new LatLng(lat, lng);

            MarkerOptions markerOptions = MapMarkerFactory.createMarker(latLng);
            markerOptions.title(item.component.name);
            map.addMarker(markerOptions);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, owner.context.getResources().getInteger(R.integer.my_component_default_zoom_map)));
            // Here a missing permission returns at once, so no marker click listener is registered
            // for a single-marker map.
            if (ContextCompat.checkSelfPermission(owner.context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(owner.context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
            } else {
                return;
            }
        }

        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                int position = -1;
                if (item.component.maps != null) {
                    LatLng latLng = marker.getPosition();
                    // Coordinates are compared with exact double equality, and the loop does not
                    // stop at a match, so the later index wins when two entries share a position.
                    // No match leaves position at -1 and skips the scroll.
                    for (int i = 0; i < item.component.maps.size(); i++) {
                        if (latLng.latitude == item.component.maps.get(i).lat && latLng.longitude == item.component.maps.get(i).lng) {
                            position = i;
                        }
                    }

                    Preconditions.checkNotNull(latLng, "location must not be null.");
                    CameraPosition cameraPosition = new CameraPosition(latLng, 12, 0, 0);
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    adapter.notifyDataSetChanged();
                    if (position != -1)
                        holder.mapList.smoothScrollToPosition(position);
                }
                // Returning false keeps the map's default marker behaviour after this handling,
                // and the single-marker case does nothing else.
                return false;
            }
        });
    }
}
