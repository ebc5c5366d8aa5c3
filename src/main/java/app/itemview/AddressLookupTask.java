/*
 * Background job that turns the courier fragment's currentPosition into a street address. Back on
 * the UI thread it stores the result as the origin address and shows it in the origin field. When
 * the origin or destination is still unset, it moves the view to state 1.
 */
package app.itemview;

import app.util2.AppUtils;

public class AddressLookupTask implements Runnable {

    public final LocationUpdateListener owner;

    public AddressLookupTask(LocationUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        final String address = AppUtils.getAddressFromLocation(
                owner.fragment.getActivity(),
                owner.fragment.currentPosition.latitude,
                owner.fragment.currentPosition.longitude
        );

        // The update is skipped when the fragment has no activity (detached) or when the lookup
        // found no address.
        if (owner.fragment.getActivity() != null && address != null) {
            owner.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    owner.fragment.originAddress = address;
                    owner.fragment.views.originInput.setText(owner.fragment.originAddress);

                    if(owner.fragment.originLocation == null || owner.fragment.destinationLocation == null) {
                        owner.fragment.setViewState(1);
                    }

                }
            });
        }

    }
}
