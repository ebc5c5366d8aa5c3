package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class MenuItemErrorListener implements Response.ErrorListener {
	public final MyComponentFormFragment fragment;
	public final MenuItem menuItem;

	/**
	 * The fragment is kept for the error message, and the menu item so a failed update can
	 * enable it again.
	 */
	public MenuItemErrorListener(MyComponentFormFragment fragment, MenuItem menuItem) {
		this.fragment = fragment;
		this.menuItem = menuItem;
	}

	@Override public void onErrorResponse(VolleyError error) {
		//error message
		String where	= "update_my_component_list";
		String result	= "ERROR";
		String.format("[%s][%s] %s", where, result, error.getMessage());

		menuItem.setEnabled(true);
		AppUtils.showVolleyError(fragment.getContext(), error, where);
	}
}
