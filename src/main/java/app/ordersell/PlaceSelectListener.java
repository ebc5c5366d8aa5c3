/*
 * Records the place picked in the autocomplete widget on the pickup fragment. Its name becomes
 * pickupAddress and its coordinates become a new Location, both of which
 * RequestPickupClickListener requires before it will submit.
 */
package app.ordersell;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

public class PlaceSelectListener implements PlaceSelectionListener {

    public final PickupRequestFragment fragment;

    public PlaceSelectListener(PickupRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaceSelected(Place place) {
        fragment.pickupAddress = place.getName();
        fragment.location = new Location("");
        fragment.location.setLatitude(place.getLatLng().latitude);
        fragment.location.setLongitude(place.getLatLng().longitude);
    }

    @Override
    public void onError(Status status) {}

}
