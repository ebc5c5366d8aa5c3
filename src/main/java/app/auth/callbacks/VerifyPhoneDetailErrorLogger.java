package app.auth.callbacks;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyPhoneDetailErrorLogger implements Response.ErrorListener {
	public final VerifyPhoneActivity activity;

	public VerifyPhoneDetailErrorLogger(VerifyPhoneActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the server's "message", or the no-connection message for an error without one, then
	 * closes the dialog and re-enables the button and the five inputs that submitVerification
	 * disabled.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		NetworkResponse response = error.networkResponse;
		String message = activity.getString(R.string.no_connection_error);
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
		activity.validateButton.setEnabled(true);
		activity.input1.setEnabled(true);
		activity.input2.setEnabled(true);
		activity.input3.setEnabled(true);
		activity.input4.setEnabled(true);
		activity.input5.setEnabled(true);
	}
}
