/*
 * Handles a failed delete-variant request by enabling the menu item again, since it was disabled
 * when delete was pressed, so the user can retry.
 */
package app.mylist.productvariant;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

@SuppressWarnings({"ConstantConditions"})
public class DeleteVariantErrorListener implements Response.ErrorListener
{
	/*  menu item  */
	public final MenuItem menuItem;

	// Keeps only the menu item; the fragment argument is not stored.
	public DeleteVariantErrorListener(UpdateVariantFragment fr, MenuItem menuItem)
	{
		this.menuItem = menuItem;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		String f = String.format("[%s][%s] %s", "my_list_product_variant_delete", "ERROR", error.getMessage());

		// enable menu
		menuItem.setEnabled(true);
	}
}
