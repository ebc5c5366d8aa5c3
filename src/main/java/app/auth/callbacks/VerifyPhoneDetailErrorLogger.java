package app.auth.callbacks;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

public class VerifyPhoneDetailErrorLogger implements Response.ErrorListener {
	public VerifyPhoneDetailErrorLogger(VerifyPhoneActivity activity) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		NetworkResponse response = error.networkResponse;
		if (response != null && response.data != null) {
			new String(response.data);
			int logging = VerifyPhoneActivity.DEFAULT_VALUE;
		}
	}
}
