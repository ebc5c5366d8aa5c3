/*
 * Handles the web setting response. On success with data, it builds an AppConfigModel into
 * fragment.webSetting and then calls bindListeners. On success with no data, it finishes the
 * activity with RESULT_OK. On failure, it shows error_msg in a toast.
 */
package app.checkout;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class WebSettingResponseListener implements Response.Listener {
	public final WebSettingFragment fragment;

	public WebSettingResponseListener(WebSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object objResponse) {
		String response = (String) objResponse;
		String.format("[%s][%s] %s", "view_web_setting", "RESPONSE", response);

		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				// isNull is true both for a missing data key and for a JSON null, so either case
				// leads to finishing the activity.
				if (!json.isNull("data")) {
					JSONObject data = json.getJSONObject("data");
					// webSetting is assigned before bindListeners runs; the value 33 is passed to
					// AppConfigModel unchanged.
					fragment.webSetting = new AppConfigModel(data, 33);

					WebSettingFragment.bindListeners(fragment);
				} else {
					fragment.getActivity().setResult(Activity.RESULT_OK);
					fragment.getActivity().finish();
				}
			} else {
				String errorMessage = json.getString("error_msg");
				String.format("[%s][%s] %s", "view_web_setting", "ERROR", errorMessage);
				Toast.makeText(fragment.getContext(), errorMessage,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A body that is not JSON, or one missing success or error_msg, ends here and the user
			// sees no message.
			e.printStackTrace();
		}
	}
}
