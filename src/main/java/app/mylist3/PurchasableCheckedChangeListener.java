/*
 * Re-runs the product fragment's enabled-state update for its fields whenever the purchasable
 * switch changes; the new value is not passed in.
 */
package app.mylist3;

import android.widget.CompoundButton;

public class PurchasableCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final MyListProductUpdateFragment owner;

	public PurchasableCheckedChangeListener(MyListProductUpdateFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MyListProductUpdateFragment fragment = this.owner;
		fragment.updateFieldEnabledState();
	}
}
