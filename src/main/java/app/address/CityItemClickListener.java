/*
 * Handles a tap on a city row: records the position, writes the chosen city into the fragment's
 * shared address and returns to the previous screen with onBackPressed. Choosing the city already
 * set leaves the city and district as they were.
 */
package app.address;

import android.view.View;
import android.widget.AdapterView;

public class CityItemClickListener implements AdapterView.OnItemClickListener {

    public final CityResponseListener responseListener;

    public CityItemClickListener(CityResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        responseListener.fragment.selectedIndex = position;
        // A different city invalidates the chosen district
        if (responseListener.fragment.address.cityId != responseListener.fragment.cityIds.get(position)) {
            // e.g. cityId 39 and a tap on the row for 151: cityId becomes 151, cityName the full
            // row label with its type prefix, districtId -1 and districtName empty.
            responseListener.fragment.address.cityId = responseListener.fragment.cityIds.get(responseListener.fragment.selectedIndex);
            responseListener.fragment.address.cityName = responseListener.fragment.cityNames.get(responseListener.fragment.selectedIndex);
            responseListener.fragment.address.districtId = -1;
            responseListener.fragment.address.districtName = "";
        }
        responseListener.fragment.getActivity().onBackPressed();
    }

}
