/*
 * Passes a place chosen in the Places autocomplete widget to fragment.returnPlace, with its name
 * and coordinates. A place without a LatLng is dropped with no feedback, and onError does nothing.
 */
package app.inbox;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

public class PlaceSelectedListener implements PlaceSelectionListener {

    public final PlacePickerFragment fragment;

    public PlaceSelectedListener(PlacePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaceSelected(Place place) {
        if (place.getLatLng() != null) {
            fragment.returnPlace(place.getName(), place.getLatLng().latitude, place.getLatLng().longitude);
        }
    }

    @Override
    public void onError(Status status) {

    }
}
