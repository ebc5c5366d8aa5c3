/*
 * Handles a tap on a province row: records the position, writes a newly chosen province into the
 * fragment's address and returns with onBackPressed. Picking the province already set changes
 * nothing in the address.
 */
package app.address;

import android.view.View;
import android.widget.AdapterView;

public class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

    public final ProvinceResponseListener responseListener;

    public ProvinceItemClickListener(ProvinceResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        responseListener.fragment.selectedIndex = position;
        // Without an address the tap only records the position and goes back.
        if (responseListener.fragment.address != null) {
            // A different province invalidates the chosen city and district
            if (responseListener.fragment.address.provinceId != responseListener.fragment.provinceIds[position]) {
                // e.g. provinceId 5 and a tap on id 9: provinceId becomes 9 with its name, while
                // city and district reset to -1 and empty names, so both must be picked again.
                responseListener.fragment.address.provinceId = responseListener.fragment.provinceIds[position];
                responseListener.fragment.address.provinceName = responseListener.fragment.provinceNames[position];
                responseListener.fragment.address.cityId = -1;
                responseListener.fragment.address.cityName = "";
                responseListener.fragment.address.districtId = -1;
                responseListener.fragment.address.districtName = "";
            }
        }
        responseListener.fragment.getActivity().onBackPressed();
    }

}
