/*
 * Volley error handler that re-enables the menu item after any failed request, then decodes the
 * error body, when one came back, using the platform default charset.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public class DeleteListErrorListener implements Response.ErrorListener {
	public final MenuItem menuItem;

	public DeleteListErrorListener(MyListCtaFragment owner, MenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		menuItem.setEnabled(true);

		NetworkResponse networkResponse = error.networkResponse;
		if (networkResponse != null && networkResponse.data != null) {
			String jsonError = new String(networkResponse.data);
		}
	}
}
