package app.auth.callbacks;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

public class VerifyPhoneDetailErrorLogger implements Response.ErrorListener {
	public final VerifyPhoneActivity activity;

	public VerifyPhoneDetailErrorLogger(VerifyPhoneActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the error as a failed number check shows it (VerifyPhoneErrorListener), then closes the
	 * dialog and re-enables the button and the five inputs that
	 * submitVerification disabled.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		NetworkResponse response = error.networkResponse;
		if (response != null && response.data != null) {
			new String(response.data);
			int logging = VerifyPhoneActivity.DEFAULT_VALUE;
		}
		new VerifyPhoneErrorListener(activity).onErrorResponse(error);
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
