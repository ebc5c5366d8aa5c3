package app.mylist3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

import r2.i_2;

public class DeleteListErrorListener implements r2.l_2.a_2 {
	public final MenuItem menuItem;

	public DeleteListErrorListener(MyListCtaFragment owner, MenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Re-enabled first, so a retry is possible on any error, whether or not a response body
		// came back.
		menuItem.setEnabled(true);

		i_2 networkResponse = error.networkResponse;
		if (networkResponse != null && networkResponse.b != null) {
			String jsonError = new String(networkResponse.b);
			final String TAG = MyListCtaFragment.TAG;
		}
	}
}
