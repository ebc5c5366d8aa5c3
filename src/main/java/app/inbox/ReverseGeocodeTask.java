/*
 * Looks up the address of parent.lastLocation and stores it in selectedAddress; when one is found
 * and the fragment is attached, it shows it in the search input.
 */
package app.inbox;

import app.util2.AppUtils;

public class ReverseGeocodeTask implements Runnable {
    public final PlacePickerFragment parent;

    public ReverseGeocodeTask(PlacePickerFragment parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The lookup runs on the calling thread and needs a non-null lastLocation; views are
        // touched only through runOnUiThread below.
        parent.selectedAddress = AppUtils.getAddressFromLocation(parent.getActivity(), parent.lastLocation.getLatitude(), parent.lastLocation.getLongitude());

        if(parent.getActivity() != null){
            if(parent.selectedAddress != null) {
                parent.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read when this runs, so it shows whatever address was
                        // stored last.
                        parent.views.searchInput.setText(parent.selectedAddress);
                    }
                });
            }
        }
    }
}
