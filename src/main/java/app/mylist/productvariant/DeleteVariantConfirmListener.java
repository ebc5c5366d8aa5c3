/*
 * Runs when the positive button of the delete confirmation dialog is pressed. It builds a
 * DeleteVariantRequest for the fragment's list and variant ids and queues it. The request is
 * stored in the fragment's pendingRequest, so the fragment's onStop can cancel it.
 */
package app.mylist.productvariant;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteVariantConfirmListener implements DialogInterface.OnClickListener
{
	/*  fragment  */
	public final UpdateVariantFragment fragment;
	public final MenuItem menuItem;

	public DeleteVariantConfirmListener(UpdateVariantFragment fr, MenuItem menuItem)
	{
		this.fragment = fr;
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// create request
		fragment.pendingRequest = new DeleteVariantRequest(fragment, Request.Method.POST
				, "https://www.appmaker.example/api/v3/mylistproductvariant/delete.php"
				, new DeleteVariantResponseListener(fragment, menuItem)
				, new DeleteVariantErrorListener(fragment, menuItem)
		);
		// The menu item passed in stays disabled until one of the two delete listeners enables it.
		AppController.getInstance().addRequest(fragment.pendingRequest, "my_list_product_variant_delete");
	}
}
