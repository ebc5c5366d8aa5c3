/*
 * Calls the host CartServiceVariantFragment's checkDiscount on each click of the view it is
 * attached to.
 */
package app.cart;

import android.view.View;

public class DiscountClickListener implements View.OnClickListener {
	public final CartServiceVariantFragment host;
	
	public DiscountClickListener(CartServiceVariantFragment host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		this.host.checkDiscount();
	}
}
