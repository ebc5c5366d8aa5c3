/*
 * Handles the result of deleting a driver icon. On success it hides the sliding panel and reloads
 * the icons; on failure it toasts the server message. The delete button is re-enabled after
 * success, failure and JSON errors alike.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteDriverIconResponseListener implements Response.Listener {
	public final DriverIconFragment fragment;

	public DeleteDriverIconResponseListener(DriverIconFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		String res = (String) response;
		String.format("[%s][%s] %s", "delete_my_app_driver_icon", "RESPONSE", res);
		try {
			JSONObject jObj = new JSONObject(res);
			boolean success = jObj.getBoolean("success");
			if (success) {
				// dismiss panel
				fragment.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

				// reload icon
				fragment.reloadIcons();
			} else {
				String message = jObj.getString("message");
				String.format("[%s][%s] %s", "delete_my_app_driver_icon", "ERROR", message);
				Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A JSON error skips both branches but still reaches the re-enable below.
			e.printStackTrace();
		}

		// enable button
		fragment.binding.deleteButton.setEnabled(true);
	}
}
