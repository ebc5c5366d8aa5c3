/*
 * Applies a tapped province row to the shared form, then closes the list by triggering a back
 * press.
 */
package app.mylist3;

import android.view.View;
import android.widget.AdapterView;

public class PlaceItemClickListener implements AdapterView.OnItemClickListener {
	public final ProvinceResponseListener owner;

	public PlaceItemClickListener(ProvinceResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final ProvinceListFragment fragment = owner.fragment;
		// Example: with form.provinceId 5, tapping a row whose id is 7 resets city and district to
		// -1 and empty names, while tapping the row with id 5 keeps them.
		fragment.selectedIndex = position;

		// check old
		if (fragment.form.provinceId != fragment.provinceIds[position]) {
			// clear city and district
			fragment.form.cityId = -1;
			fragment.form.cityName = "";
			fragment.form.districtId = -1;
			fragment.form.districtName = "";
		}

		// provinceIds and provinceNames are parallel arrays indexed by row position.
		fragment.form.provinceId = fragment.provinceIds[position];
		fragment.form.provinceName = fragment.provinceNames[position];

		fragment.getActivity().onBackPressed();
	}
}
