/*
 * When the confirm dialog is clicked, sends an HTTP DELETE for the parent's balance points order.
 * The request is stored on the parent and queued under a tag, and both the response and error
 * listeners also receive the menu item.
 */
package app.myapp3;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Objects;

public class DeleteBalancePointsListener implements DialogInterface.OnClickListener {
	public final BalancePointOrderUpdateFragment parent;
	public final MenuItem menuItem;
	
	public DeleteBalancePointsListener (BalancePointOrderUpdateFragment parent, MenuItem menuItem) {
		this.parent = parent;
		this.menuItem = menuItem;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Objects.requireNonNull(parent);
		
		// Request ke server untuk hapus order balance points.
		final String DELETE_ORDER_URL = "https://app.example/api/customer/points/order";
		// Example: order id 42 and app id abc give ".../points/order/42?app_unique_id=abc"; both
		// values are inserted as they are, without URL encoding.
		String url = String.format("%s/%s?%s=%s", DELETE_ORDER_URL,
			parent.pointsOrderId, "app_unique_id", parent.appId);
		parent.request = new ListingApiRequest(parent, Request.Method.DELETE, url,
			new DeleteOrderResponseListener(parent, menuItem),
			new DeleteOrderErrorListener(parent, menuItem)
		);
		AppController.getInstance().addRequest(parent.request, "delete_balance_points_order");
	}
}
