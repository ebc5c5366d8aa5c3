/*
 * Moves the courier map's camera to the origin location, or hands the click to a new
 * MyLocationClickListener when no origin is set.
 */
package app.itemview;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.welvevex.buataplikasiandroid.R;

/**
 * Centres the map on the chosen origin; without one it does what the destination button does
 * (MyLocationClickListener).
 */
public class OriginClickListener implements View.OnClickListener {
    public final ItemViewCourierFragment fragment;

    public OriginClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.originLocation != null) {
            // The zoom level comes from an integer resource, so it can be changed without editing
            // this code. moveCamera jumps to the new position without animating.
            CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(
                            fragment.originLocation.getLatitude(),
                            fragment.originLocation.getLongitude()
                    ), fragment.getResources().getInteger(R.integer.list_courrier_default_zoom_map)
            );
            fragment.map.moveCamera(cameraPosition);
        } else {
            // A new listener is built on every fallback click and is given the same view.
            new MyLocationClickListener(fragment).onClick(view);
        }
    }
}
