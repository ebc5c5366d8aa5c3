/*
 * When a dialog is confirmed, sends an authenticated DELETE for the fragment's list and hands the
 * menu item to both response listeners.
 */
package app.mylist3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.MenuItem;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteListClickListener implements DialogInterface.OnClickListener {
	public final MyListWidgetUpdateFragment owner;
	public final MenuItem menuItem;

	public DeleteListClickListener(MyListWidgetUpdateFragment owner, MenuItem menuItem) {
		this.owner = owner;
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyListWidgetUpdateFragment fragment = this.owner;
		MenuItem menuItem = this.menuItem;

		// The item is disabled first, so repeated taps start no second request while it stays
		// disabled.
		menuItem.setEnabled(false);
		// The URL is the endpoint with the list's uniqueId appended after a slash.
		final String url = String.format("%s/%s",
				"https://service.example/api/mylist", fragment.myList.uniqueId);
		fragment.request = new AuthHeaderRequest(fragment, Request.Method.DELETE, url,
				new DeleteListResponseListener(fragment, menuItem),
				new ReenableMenuItemOnError(fragment, menuItem));
		// Queued under the tag delete_list; the request is also kept in fragment.request.
		AppController.getInstance().addRequest(fragment.request, "delete_list");
	}
}
