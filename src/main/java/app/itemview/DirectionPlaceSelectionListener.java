/*
 * Handles a place chosen in the courier fragment's multi-destination autocomplete. While the stop
 * list is under the order's multi limit, it wraps the place in a LocationEntry, appends it to the
 * fragment's multiStops and refreshes the adapter. If the device is online and the user is logged
 * in, it also sends a direction request from the previous stop, or from the main destination, to
 * the new stop, and keeps that request in pendingRequest. In both the accepted and rejected case
 * it then clears the autocomplete field and hides the keyboard on a later UI pass. Only an
 * accepted stop also slides the bottom sheet down.
 */
package app.itemview;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.LocationEntry;
import app.util2.AppUtils;

public class DirectionPlaceSelectionListener implements PlaceSelectionListener {

    public final ItemViewCourierFragment fragment;

    public DirectionPlaceSelectionListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaceSelected(Place place) {
        // With a multiLimit of 3, sizes 0, 1 and 2 pass, so three stops are accepted and a fourth
        // selection goes to the limit-error branch.
        if (fragment.multiStops.size() < fragment.order.multiLimit) {
            final LocationEntry item = new LocationEntry();
            // The new Location is stored in the fragment's tempLocation and also assigned to the
            // entry, so both refer to the same object.
            fragment.tempLocation = new Location("");
            fragment.tempLocation.setLatitude(place.getLatLng().latitude);
            fragment.tempLocation.setLongitude(place.getLatLng().longitude);
            fragment.views.placeHint.setVisibility(View.GONE);
            item.label = place.getName();
            item.location = fragment.tempLocation;
            LatLng previousPosition;
            double previousDistance;
            // The new leg starts from the last stop already listed, with that stop's score as the
            // previous distance. If the list is empty it starts from the main destination, using
            // the fragment's distance.
            if (fragment.multiStops.size() > 0) {
                previousPosition = new LatLng(fragment.multiStops.get(fragment.multiStops.size() - 1).location.getLatitude(),
                        fragment.multiStops.get(fragment.multiStops.size() - 1).location.getLongitude());
                previousDistance = fragment.multiStops.get(fragment.multiStops.size() - 1).score;
            } else {
                previousPosition = new LatLng(fragment.destinationLocation.getLatitude(),
                        fragment.destinationLocation.getLongitude());
                previousDistance = fragment.distance;
            }
            // The previous stop is read before the new item is appended; reading it afterwards
            // would make the new stop its own starting point.
            fragment.multiStops.add(item);
            fragment.multiAdapter.notifyDataSetChanged();
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                // A logged-out user is sent to the login screen instead, but the stop has already
                // been added to the list and stays there.
                if (fragment.session.isLoggedIn()) {
                    fragment.pendingRequest = new DirectionRequest(fragment, Request.Method.POST, "https://api.example/api/v3/item/view_direction.php",
                            new DirectionResponseListener(fragment, item),
                            new DirectionErrorListener(fragment),
                            previousPosition,
                            item,
                            previousDistance
                    );
                    AppController.getInstance().addRequest(fragment.pendingRequest, "view_direction_multi");
                } else {
                    fragment.startActivity(new Intent(fragment.getContext(), LoginAct.class));
                }
            } else {
                // Offline, only a toast is shown; the stop added above still remains in the list.
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }

            // Clear the autocomplete field, hide the keyboard and slide the bottom sheet down
            final View autocompleteView = fragment.views.multiDestinationFragment.getView();
            // Posting defers the clear-button click, keyboard hiding and sheet animation until the
            // autocomplete view's next message-queue pass instead of running them inside the
            // selection callback.
            autocompleteView.post(new Runnable() {
                @Override
                public void run() {
                    autocompleteView.findViewById(R.id.places_autocomplete_clear_button).performClick();
                    AppUtils.hideKeyboard(fragment.getActivity());
                    // Moves the sliding layout down by its height plus 120 px minus its panel
                    // height; with a height of 1000 and a panel of 200, translationY becomes 920.
                    fragment.views.slidingLayout.animate().translationY(
                            fragment.views.slidingLayout.getHeight() + 120 - fragment.views.slidingLayout.getPanelHeight())
                            .setDuration(400).start();
                }
            });
        } else {
            // At the limit the place is discarded: nothing is added and no request is sent.
            Toast.makeText(fragment.getContext(), R.string.item_view_courrier_destination_multi_limit_error,
                    Toast.LENGTH_SHORT).show();
            // Clear the autocomplete field and hide the keyboard
            final View autocompleteView = fragment.views.multiDestinationFragment.getView();
            autocompleteView.post(new Runnable() {
                @Override
                public void run() {
                    autocompleteView.findViewById(R.id.places_autocomplete_clear_button).performClick();
                    AppUtils.hideKeyboard(fragment.getActivity());
                }
            });
        }
    }

    @Override
    public void onError(Status status) {

    }
}
