package app.auth.callbacks;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

/**
 * Keeps no reference to the activity and changes no UI state on error.
 */
public class VerifyPhoneBodyErrorLogger implements r2.l_2.a_2 {
	public VerifyPhoneBodyErrorLogger(VerifyPhoneActivity activity) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		r2.i_2 response = error.n;
		// Both values are null-checked first; when either is null nothing is read.
		if (response != null && response.b != null) {
			new String(response.b);
			int logging = VerifyPhoneActivity.LOGGING;
		}
	}
}
