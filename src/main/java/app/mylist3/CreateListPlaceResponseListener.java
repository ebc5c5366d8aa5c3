/*
 * Handles the server's reply to creating a list place. On success with data it starts an upload
 * for each chosen image. On success without data it finishes the activity with RESULT_OK. On
 * failure it shows the server's message and re-enables the menu item.
 */
package app.mylist3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateListPlaceResponseListener implements Response.Listener {
	public final MyListPlaceFormFragment owner;
	public final MenuItem menuItem;

	public CreateListPlaceResponseListener(MyListPlaceFormFragment owner, MenuItem menuItem) {
		this.owner = owner;
		this.menuItem = menuItem;
	}

	@Override
	public void onResponse(Object response) {
		final String responseString = (String) response;
		String.format("[%s][%s] %s", "create_my_list_place", "RESPONSE", responseString);

		try {
			final JSONObject json = new JSONObject(responseString);
			// A missing or null success field counts as failure.
			final boolean success = !json.isNull("success") && json.getBoolean("success");

			if (success) {
				if (!json.isNull("data")) {
					final JSONObject object = json.getJSONObject("data");
					final String viewUid = object.getString("view_uid");
					final String title = object.getString("title");

					// Flags are rebuilt for five slots, and each slot's flag is set before its
					// upload starts; owner.listModel.imageUris must hold at least five entries.
					owner.listModel.boolFlags = new boolean[5];

					for (int i = 0; i < 5; i++) {
						if (owner.listModel.imageUris[i] != null) {
							owner.listModel.boolFlags[i] = true;
							MyListPlaceFormFragment.uploadWithPermission(owner, menuItem,
									viewUid, title, i);
						} else owner.listModel.boolFlags[i] = false;
					}

					// Runs once after every upload has been started, including when no image was
					// chosen.
					owner.finishIfDone();
				} else {
					owner.getActivity().setResult(Activity.RESULT_OK);
					owner.getActivity().finish();
				}

			} else {
				final String message = json.getString("error_msg");
				String.format("[%s][%s] %s", "create_my_list_place", "ERROR", message);
				Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
				menuItem.setEnabled(true);
			}
		} catch (JSONException e) {
			// Malformed JSON, a missing data field or a missing error_msg ends here; the menu item
			// is re-enabled so the user can try again.
			e.printStackTrace();
			menuItem.setEnabled(true);
		}
	}
}
