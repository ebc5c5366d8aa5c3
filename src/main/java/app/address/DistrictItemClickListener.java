/*
 * Handles a tap on a district row: copies the id and name at the tapped position into the shared
 * address, overwriting them even when the same district is picked again, then goes back with
 * onBackPressed.
 */
package app.address;

import android.view.View;
import android.widget.AdapterView;

public class DistrictItemClickListener implements AdapterView.OnItemClickListener {

    public final DistrictResponseListener responseListener;

    public DistrictItemClickListener(DistrictResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        responseListener.fragment.selectedIndex = position;
        responseListener.fragment.address.districtId = responseListener.fragment.districtIds[position];
        responseListener.fragment.address.districtName = responseListener.fragment.districtNames[position];
        responseListener.fragment.getActivity().onBackPressed();
    }

}
