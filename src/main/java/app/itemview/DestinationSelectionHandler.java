/*
 * Takes a place picked from the Places autocomplete widget, stores its coordinates and name as the
 * fragment's destination and shows the name in the destination input. When an origin is also set
 * showRoute is called; otherwise the fragment goes to view state 0.
 */
package app.itemview;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

public class DestinationSelectionHandler implements PlaceSelectionListener {
    public final ItemViewCourierFragment fragment;

    public DestinationSelectionHandler(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaceSelected(Place place) {
        // A new Location is made for each pick, and the fragment's tempLocation then becomes the
        // very object held as destinationLocation.
        fragment.tempLocation = new Location("");
        fragment.tempLocation.setLatitude(place.getLatLng().latitude);
        fragment.tempLocation.setLongitude(place.getLatLng().longitude);

        String address = place.getName();

        fragment.destinationLocation = fragment.tempLocation;
        fragment.destinationAddress = address;
        fragment.views.destinationInput.setText(address);

        // destinationLocation was just assigned, so in practice only originLocation decides the
        // branch.
        if (fragment.originLocation != null && fragment.destinationLocation != null) {
            ItemViewCourierFragment.showRoute(fragment);
        } else {
            fragment.setViewState(0);
        }
    }

    /**
     * Picker errors are ignored, leaving any earlier destination and input text in place.
     */
    @Override
    public void onError(Status status) {
    }
}
