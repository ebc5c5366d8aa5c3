package app.auth.callbacks;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's "message", or the no-connection message for an error without one, then closes
 * the dialog and re-enables the miss-call verify button and its code input.
 */
public class VerifyPhoneBodyErrorLogger implements Response.ErrorListener {
	public final VerifyPhoneActivity activity;

	public VerifyPhoneBodyErrorLogger(VerifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		NetworkResponse response = error.networkResponse;
		String message = activity.getString(R.string.no_connection_error);
		// Both values are null-checked first; when either is null nothing is read.
		if (response != null && response.data != null) {
			String json = new String(response.data);
			int logging = VerifyPhoneActivity.DEFAULT_VALUE;
			try {
				message = new JSONObject(json).optString("message", message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.views.verifyButton.setEnabled(true);
		activity.views.phoneCodeInput.setEnabled(true);
	}
}
