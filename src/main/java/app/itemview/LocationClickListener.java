/*
 * Click handler that takes the courier fragment's last received location and looks up its address
 * on a background thread. On the UI thread it stores the location and address as origin or
 * destination, depending on sheetState. Once an origin exists and either a destination exists or
 * the order style is 1, the route is shown; otherwise picking an origin moves the view to state 1.
 */
package app.itemview;

import android.location.Location;
import android.view.View;

import app.util2.AppUtils;

public class LocationClickListener implements View.OnClickListener {

    public final ItemViewCourierFragment fragment;

    public LocationClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The click does nothing until a location has been received into tempLocation.
        if(fragment.tempLocation != null) {

            // Holding the object in a local means a new tempLocation set while the lookup runs
            // does not change which point is assigned.
            final Location location = fragment.tempLocation;

            new Thread(new Runnable() {
                @Override
                public void run() {

                    final String address = AppUtils.getAddressFromLocation(
                            fragment.getActivity(),
                            location.getLatitude(),
                            location.getLongitude()
                    );

                    // A detached fragment or a failed lookup drops the result, and no field
                    // changes.
                    if (fragment.getActivity() != null && address != null) {

                        fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A sheetState of 0 fills the origin and 1 fills the destination.
                                // Any other value stores nothing but still runs the route check
                                // below.
                                if(fragment.sheetState == 0) {

                                    fragment.originLocation = location;
                                    fragment.originAddress = address;

                                    fragment.views.originInput.setText(fragment.originAddress);

                                } else if(fragment.sheetState == 1) {

                                    fragment.destinationLocation = location;
                                    fragment.destinationAddress = address;

                                    fragment.views.destinationInput.setText(fragment.destinationAddress);

                                }

                                // Style 1 orders need only an origin. For example, with origin
                                // set, destination null and style 1, the route is shown at once.
                                if(fragment.originLocation != null && (fragment.destinationLocation != null || fragment.order.style == 1)) {

                                    ItemViewCourierFragment.showRoute(fragment);

                                } else if(fragment.sheetState == 0) {
                                    fragment.setViewState(1);
                                }

                            }
                        });

                    }

                }
            }).start();

        }

    }

}
