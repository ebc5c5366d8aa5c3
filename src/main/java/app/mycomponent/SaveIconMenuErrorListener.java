/*
 * Handles a failed icon upload started from MyComponentMapFormFragment. It hides the fragment's
 * progress dialog if it is showing, and re-enables the menu item that started the save so the user
 * can retry.
 */
package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SaveIconMenuErrorListener implements Response.ErrorListener {
	public final MyComponentMapFormFragment fragment;
	public final MenuItem menuItem;

	public SaveIconMenuErrorListener(MyComponentMapFormFragment fragment, MenuItem menuItem) {
		this.fragment = fragment;
		this.menuItem = menuItem;
	}

	@Override public void onErrorResponse(VolleyError error) {
		//stop progress
		if(fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}

		//error message
		String where	= "save_my_component_icon";
		String result	= "ERROR";
		String.format("[%s][%s] %s", where, result, error.getMessage());

		// This runs after the progress dialog is handled, so the item comes back only once the
		// dialog is gone.
		menuItem.setEnabled(true);
	}
}
