/*
 * Row click handler for the city list. It records the chosen row in the picker fragment, writes
 * that city's id and name into the shared myList item, clears the district when the city changes,
 * then goes back.
 */
package app.mylist3;

import android.view.View;
import android.widget.AdapterView;

import app.model.ShopItem;

public class CityItemClickListener implements AdapterView.OnItemClickListener {
    public final CityListResponseListener fragment;

    public CityItemClickListener(CityListResponseListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int index, long id) {
        // The CityListResponseListener carries the picker fragment, whose myList, cityIds and
        // cityNames are read and written here.
        CityPickerFragment cityPickerFragment = this.fragment.fragment;
        cityPickerFragment.selectedIndex = index;
        // a different city invalidates the chosen district
        if (cityPickerFragment.myList.cityId != cityPickerFragment.cityIds.get(index)) {
            // Example: cityId 5 and index 2 holding 7 reset districtId to -1 and districtName to
            // empty; picking the same city keeps the district.
            ShopItem myList = this.fragment.fragment.myList;
            myList.districtId = -1;
            myList.districtName = "";
        }
        CityPickerFragment picker = this.fragment.fragment;
        // selectedIndex was set to index above, so both lookups read the clicked row.
        picker.myList.cityId = picker.cityIds.get(picker.selectedIndex);
        picker.myList.cityName = picker.cityNames.get(picker.selectedIndex);
        this.fragment.fragment.getActivity().onBackPressed();
    }
}
