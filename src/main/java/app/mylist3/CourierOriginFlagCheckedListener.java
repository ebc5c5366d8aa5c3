/*
 * Forwards every check change of the origin flag to the courier fragment, which then refreshes its
 * origin fields; the new checked value itself is not passed on.
 */
package app.mylist3;

import android.widget.CompoundButton;

public class CourierOriginFlagCheckedListener implements CompoundButton.OnCheckedChangeListener {
	public final MyListCourierFragment fragment;

	public CourierOriginFlagCheckedListener(MyListCourierFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MyListCourierFragment fragment = this.fragment;
		fragment.updateOriginFields();
	}
}
