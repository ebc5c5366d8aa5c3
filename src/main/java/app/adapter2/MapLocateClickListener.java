/*
 * Centres a map on one place when clicked. The map is read from the holder at click time, so a
 * click before the holder has a map does nothing.
 */
package app.adapter2;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.model.MapPlace;

public class MapLocateClickListener implements View.OnClickListener {

	public final MapsSegmentAdapter mapHolder;
	public final MapPlace location;

	public MapLocateClickListener(MapsSegmentAdapter mapHolder, MapPlace location) {
		this.mapHolder = mapHolder;
		this.location = location;
	}

	@Override
	public void onClick(View v) {
		if (mapHolder.clickListener != null) {
			LatLng position = new LatLng(location.lat, location.lng);
			// Zoom 14 with no tilt and no bearing.
			CameraPosition newPosition = new CameraPosition(position, 14f, 0f, 0f);
			mapHolder.clickListener.animateCamera(CameraUpdateFactory.newCameraPosition(newPosition));
		}
	}

}
