/*
 * Handles the server's reply to a template change. On success it closes the progress indicator and
 * finishes the hosting activity with RESULT_OK, adding the app id as an extra only when the reply
 * has a non-null data field. On a reported failure or an unparseable reply it closes the progress
 * indicator and shows a toast, and the activity stays open.
 */
package app.myapp3;

import android.app.Activity;
import com.welvevex.buataplikasiandroid.R;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTemplateResponseListener implements Response.Listener {
	public final MyAppCreateFragment fragment;
	public final String appId;
	
	public ChangeTemplateResponseListener(MyAppCreateFragment fragment, String appId) {
		this.fragment = fragment;
		this.appId = appId;
	}
	
	@Override
	public void onResponse(Object response) {
		String jsonStr = (String) response;
		String.format("[%s][%s] %s", "change_template", "RESPONSE", jsonStr);
		try {
			JSONObject root = new JSONObject(jsonStr);
			// getBoolean throws JSONException when success is missing or not a boolean, which
			// sends control to the catch block and its generic server error toast.
			if (root.getBoolean("success")) {
				MyAppCreateFragment.dismissProgress(fragment);
				if (!root.isNull("data")) {
					// Setup hasil untuk page sebelumnya, dengan membawa id app.
					Intent returnIntent = new Intent();
					returnIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appId);
					fragment.getActivity().setResult(Activity.RESULT_OK, returnIntent);
					// Kembali ke page sebelumnya.
					fragment.getActivity().finish();
				}
				else {
					// Setup hasil untuk page sebelumnya saja.
					fragment.getActivity().setResult(Activity.RESULT_OK);
					// Kembali ke page sebelumnya.
					fragment.getActivity().finish();
				}
			} else {
				MyAppCreateFragment.dismissProgress(fragment);
				// A failure reply without error_msg also throws here, so it ends in the generic
				// server error toast instead of a server message.
				String message = root.getString("error_msg");
				String.format("[%s][%s] %s", "change_template", "ERROR", message);
				Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyAppCreateFragment.dismissProgress(fragment);
			Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
		}
	}
}
