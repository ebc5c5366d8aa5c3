/*
 * Handles a failed create-variant request by enabling the menu item again, since it was disabled
 * when the request was sent, so the user can submit again.
 */
package app.mylist.productvariant;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

@SuppressWarnings({"ConstantConditions"})
public class CreateVariantErrorListener implements Response.ErrorListener
{
	/*  menu item  */
	public final MenuItem menuItem;

	// Keeps only the menu item; the fragment argument is not stored.
	public CreateVariantErrorListener(CreateVariantFragment fr, MenuItem menuItem)
	{
		this.menuItem = menuItem;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		String f = String.format("[%s][%s] %s", "my_list_product_variant_create", "ERROR", error.getMessage());

		// enable menu
		menuItem.setEnabled(true);
	}
}
