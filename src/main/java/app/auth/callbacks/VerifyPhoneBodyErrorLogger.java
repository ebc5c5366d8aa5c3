package app.auth.callbacks;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

/**
 * Shows the error as a failed number check shows it (VerifyPhoneErrorListener), then closes the
 * dialog and re-enables the miss-call verify button and its code input.
 */
public class VerifyPhoneBodyErrorLogger implements Response.ErrorListener {
	public final VerifyPhoneActivity activity;

	public VerifyPhoneBodyErrorLogger(VerifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		NetworkResponse response = error.networkResponse;
		// Both values are null-checked first; when either is null nothing is read.
		if (response != null && response.data != null) {
			new String(response.data);
			int logging = VerifyPhoneActivity.DEFAULT_VALUE;
		}
		new VerifyPhoneErrorListener(activity).onErrorResponse(error);
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.views.verifyButton.setEnabled(true);
		activity.views.phoneCodeInput.setEnabled(true);
	}
}
