/*
 * Handles a failed update-variant request by enabling the check menu item again, since it was
 * disabled on submit, so the user can resubmit the edit.
 */
package app.mylist.productvariant;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

@SuppressWarnings({"ConstantConditions"})
public class UpdateVariantErrorListener implements Response.ErrorListener
{
	/*  menu item  */
	public final MenuItem menuItem;

	// Keeps only the menu item; the fragment argument is not stored.
	public UpdateVariantErrorListener(UpdateVariantFragment fr, MenuItem menuItem)
	{
		this.menuItem = menuItem;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		String f = String.format("[%s][%s] %s", "my_list_product_variant_update", "ERROR", error.getMessage());

		// enable menu
		menuItem.setEnabled(true);
	}
}
