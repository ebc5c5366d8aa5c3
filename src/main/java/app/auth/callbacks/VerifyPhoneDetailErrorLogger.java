package app.auth.callbacks;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

public class VerifyPhoneDetailErrorLogger implements r2.l_2.a_2 {
	public VerifyPhoneDetailErrorLogger(VerifyPhoneActivity activity) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		r2.i_2 response = error.n;
		if (response != null && response.b != null) {
			new String(response.b);
			int logging = VerifyPhoneActivity.LOGGING;
		}
	}
}
