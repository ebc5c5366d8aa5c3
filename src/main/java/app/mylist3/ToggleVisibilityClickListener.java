/*
 * Shows the add-service button and the service list while the service flag is checked, and hides
 * both otherwise. Because the views are set to GONE rather than INVISIBLE, they also give up their
 * layout space while hidden.
 */
package app.mylist3;

import android.view.View;

public class ToggleVisibilityClickListener implements View.OnClickListener {
	public final CourierListFormFragment owner;

	public ToggleVisibilityClickListener(CourierListFormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		CourierListFormFragment fragment = this.owner;
		// if checked/turn on, show the price fields, else hide them
		if (fragment.views.addServiceFlag.isChecked()) {
			fragment.views.addServiceButton.setVisibility(View.VISIBLE);
			fragment.views.serviceList.setVisibility(View.VISIBLE);
		} else {
			fragment.views.addServiceButton.setVisibility(View.GONE);
			fragment.views.serviceList.setVisibility(View.GONE);
		}
	}
}
