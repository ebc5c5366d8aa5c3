package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MenuItemErrorListener implements Response.ErrorListener {
	public final MenuItem menuItem;

	/**
	 * The fragment argument is not stored. Only the menu item is kept, so a failed update can
	 * enable it again.
	 */
	public MenuItemErrorListener(MyComponentFormFragment fragment, MenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override public void onErrorResponse(VolleyError error) {
		//error message
		String where	= "update_my_component_list";
		String result	= "ERROR";
		String.format("[%s][%s] %s", where, result, error.getMessage());

		menuItem.setEnabled(true);
	}
}
