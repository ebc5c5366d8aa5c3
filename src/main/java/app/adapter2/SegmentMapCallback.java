/*
 * Fills a map segment's MapView once the GoogleMap is ready. With a maps list it adds one titled
 * marker per entry; otherwise it uses attr1 and attr2 as a single latitude and longitude. It turns
 * on the own-location layer when a location permission is granted. It installs a marker-click
 * handler that zooms to the tapped marker and scrolls the holder's horizontal maps list to the
 * matching entry. The map is also handed to the maps list adapter through its clickListener field.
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

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.welvevex.buataplikasiandroid.R;

import app.model.SectionItem;
import app.util2.MapMarkerFactory;

public class SegmentMapCallback implements OnMapReadyCallback {
    public final CustomEditorSegmentAdapter adapter;
    public final MapsSegmentAdapter mapAdapter;
    public final SectionItem segment;
    public final CustomEditorSegmentAdapter.SegmentViewHolder holder;

    public SegmentMapCallback(CustomEditorSegmentAdapter adapter, MapsSegmentAdapter mapAdapter, SectionItem segment, CustomEditorSegmentAdapter.SegmentViewHolder holder) {
        this.adapter = adapter;
        this.mapAdapter = mapAdapter;
        this.segment = segment;
        this.holder = holder;
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mapAdapter.clickListener = googleMap;

        // The camera moves for each entry, so the view ends centred on the last one at zoom 14. An
        // empty list adds no markers and leaves the camera where it was.
        if (this.segment.component.maps != null) {
            for (int ii = 0; ii < segment.component.maps.size(); ii++) {
                // lat and lng are converted through their string form and parsed, so a value of
                // -6.2 becomes the double -6.2. A form that can't be parsed throws
                // NumberFormatException.
                double lat = Double.parseDouble(String.valueOf(segment.component.maps.get(ii).lat));
                double lng = Double.parseDouble(String.valueOf(segment.component.maps.get(ii).lng));

                final LatLng coords = new LatLng(lat, lng);

                final MarkerOptions markerOption = MapMarkerFactory.createMarker(coords);
                markerOption.title(segment.component.maps.get(ii).name);
                googleMap.addMarker(markerOption);

                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coords, 14f));

                // Without either location permission the own-location layer stays off and the
                // loop goes on to the next entry.
                if (androidx.core.content.ContextCompat.checkSelfPermission(adapter.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        androidx.core.content.ContextCompat.checkSelfPermission(adapter.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                } else {
                    continue;
                }
            }
        } else if (segment.component.attr1 != null && segment.component.attr2 != null) {
            double latitude = Double.parseDouble(segment.component.attr1);
            double longitude = Double.parseDouble(segment.component.attr2);

            LatLng coords = new LatLng(latitude, longitude);

            MarkerOptions markerOption = MapMarkerFactory.createMarker(coords);
            markerOption.title(segment.component.name);
            googleMap.addMarker(markerOption);

            // Zoom comes from the my_component_default_zoom_map integer resource instead of the
            // fixed 14 used for lists.
            googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(coords, adapter.context.getResources().getInteger(R.integer.my_component_default_zoom_map))
            );

            if (androidx.core.content.ContextCompat.checkSelfPermission(adapter.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    androidx.core.content.ContextCompat.checkSelfPermission(adapter.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            } else {
                return;
            }
        }

        // Skipped only when the attr1/attr2 branch ran without a location permission.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only maps-list segments react here; for an attr-based marker the handler does
                // nothing and returns false.
                if (segment.component.maps != null) {
                    LatLng latLng = marker.getPosition();
                    int indexPosition = -1;
                    // Matches by exact double equality between the marker position and each
                    // entry's lat and lng. With duplicate coordinates the last match wins, and
                    // with no match the index stays at -1.
                    for (int zz = 0; zz < segment.component.maps.size(); zz++) {
                        if (latLng.latitude == segment.component.maps.get(zz).lat &&
                                latLng.longitude == segment.component.maps.get(zz).lng) {
                            indexPosition = zz;
                        }
                    }

                    Preconditions.checkNotNull(latLng, "location must not be null.");
                    // Zoom 12 with no tilt or bearing gives a wider view than the zoom 14 used
                    // when list markers were placed.
                    CameraPosition preferZoom = new CameraPosition(latLng, 12f, 0f, 0f);

                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(preferZoom));
                    // Refreshes the whole maps list after the camera animation starts.
                    mapAdapter.notifyDataSetChanged();

                    // The list scrolls only when a matching entry was found.
                    if (indexPosition != -1)
                        holder.mapsList.smoothScrollToPosition(indexPosition);
                }
                // Returning false lets the map also run its default marker behaviour, which
                // centres on the marker and opens its info window.
                return false;
            }
        });
    }
}
