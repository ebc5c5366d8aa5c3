/*
 * Row tap handler that animates the list adapter's map to a place, centered at zoom 17 with no
 * tilt or bearing.
 */
package app.cart.list;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.model.MapPlace;

public class MoveCameraListener implements View.OnClickListener {

    public final MapsListAdapter owner;
    public final MapPlace item;

    public MoveCameraListener(MapsListAdapter owner, MapPlace item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The adapter's map may not be set yet, and until it is, the tap is ignored.
        if (owner.map != null) {
            LatLng latLng = new LatLng(item.lat, item.lng);
            CameraPosition cameraPosition = new CameraPosition(latLng, 17, 0, 0);
            owner.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }
}
