/*
 * Applies the server's reply to a referral settings update. On success it stores any returned data
 * as the fragment's referral info and finishes the activity with RESULT_OK. On failure it toasts
 * the server message and re-enables the menu item, so the update can be sent again.
 */
package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import app.model.AppConfigModel;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateReferralResponseListener implements Response.Listener {
	public final ReferralSettingFragment fragment;
	public final MenuItem menuItem;
	
	public UpdateReferralResponseListener(ReferralSettingFragment fragment, MenuItem menuItem) {
		this.fragment = fragment;
		this.menuItem = menuItem;
	}
	
	@Override
	public void onResponse(Object response) {
		String jsonStr = (String) response;
		String.format("[%s][%s] %s", "update_my_app_referral", "RESPONSE", jsonStr);
		// Ganti data referral lama, dengan yang baru.
		try {
			JSONObject root = new JSONObject(jsonStr);
			if (root.getBoolean("success")) {
				// Simpan data jika parameter data diisi.
				if (!root.isNull("data")) {
					JSONObject dataObject = root.getJSONObject("data");
					// When data is null, the old referral info is kept, but the activity still
					// finishes with RESULT_OK.
					fragment.referralInfo = new AppConfigModel(dataObject, 33);
				}
				// Kembali ke activity sebelumnya, menggunakan fungsi finish().
				fragment.getActivity().setResult(Activity.RESULT_OK);
				fragment.getActivity().finish();
			} else {
				// A failure reply without error_msg throws here, and the catch block then
				// re-enables the menu item without showing a toast.
				String message = root.getString("error_msg");
				String.format("[%s][%s] %s", "update_my_app_referral", "ERROR", message);
				Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
				menuItem.setEnabled(true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			menuItem.setEnabled(true);
		}
	}
}
