/*
 * Handles a place picked in the origin search field. It makes the place the route's origin, fills
 * the input with the place name, and then either draws the route or only switches the view state.
 */
package app.itemview;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

public class PlaceSelectionHandler implements PlaceSelectionListener {

    public final ItemViewCourierFragment fragment;

    public PlaceSelectionHandler(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaceSelected(Place place) {
        // the selected place becomes the origin
        fragment.tempLocation = new Location("");
        fragment.tempLocation.setLatitude(place.getLatLng().latitude);
        fragment.tempLocation.setLongitude(place.getLatLng().longitude);
        String address = place.getName();
        fragment.originLocation = fragment.tempLocation;
        fragment.originAddress = address;
        fragment.views.originInput.setText(address);
        // originLocation was just assigned, so the outcome depends on having a destination or on
        // order.style being 1, which routes without one.
        if (fragment.originLocation != null && (fragment.destinationLocation != null || fragment.order.style == 1)) {
            ItemViewCourierFragment.showRoute(fragment);
        } else {
            fragment.setViewState(1);
        }
    }

    @Override
    public void onError(Status status) {
    }
}
