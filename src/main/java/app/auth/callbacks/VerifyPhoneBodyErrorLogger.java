package app.auth.callbacks;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

/**
 * Keeps no reference to the activity and changes no UI state on error.
 */
public class VerifyPhoneBodyErrorLogger implements Response.ErrorListener {
	public VerifyPhoneBodyErrorLogger(VerifyPhoneActivity activity) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		NetworkResponse response = error.networkResponse;
		// Both values are null-checked first; when either is null nothing is read.
		if (response != null && response.data != null) {
			new String(response.data);
			int logging = VerifyPhoneActivity.DEFAULT_VALUE;
		}
	}
}
