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
		if (fragment.views.priceToggle.isChecked()) {
			fragment.views.priceInputLayout.setVisibility(View.VISIBLE);
			fragment.views.priceHintLayout.setVisibility(View.VISIBLE);
		} else {
			fragment.views.priceInputLayout.setVisibility(View.GONE);
			fragment.views.priceHintLayout.setVisibility(View.GONE);
		}
	}
}
