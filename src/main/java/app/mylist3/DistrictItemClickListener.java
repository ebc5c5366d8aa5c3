/*
 * Handles a tap on a district row. It records the position, copies the id and name at that index
 * from the fragment's parallel arrays into the host, then leaves through the activity's back
 * handling.
 */
package app.mylist3;

import android.view.View;
import android.widget.AdapterView;

public class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    public final DistrictResponseListener owner;

    public DistrictItemClickListener(DistrictResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.owner.selectedPosition = position;
        owner.owner.host.districtId = owner.owner.districtIds[position];
        owner.owner.host.districtName = owner.owner.districtNames[position];
        owner.owner.getActivity().onBackPressed();
    }
}
