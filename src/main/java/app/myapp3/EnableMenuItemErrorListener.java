/*
 * Re-enables the stored menu item whenever a Volley request fails, whatever the kind of error.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EnableMenuItemErrorListener implements Response.ErrorListener {
	public final MenuItem menuItem;
	
	public EnableMenuItemErrorListener(BalancePointFragment parent, MenuItem menuItem) {
		this.menuItem = menuItem;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		menuItem.setEnabled(true);
		if (error.networkResponse != null) {
			if (error.networkResponse.data != null) {
				new String(error.networkResponse.data);
			}
		}
	}
}
