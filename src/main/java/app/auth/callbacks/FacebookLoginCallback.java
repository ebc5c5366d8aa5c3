package app.auth.callbacks;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

/**
 * Receives the external login outcome. Success asks for profile fields before logging in to the
 * backend.
 */
public class FacebookLoginCallback implements k4.o_2 {
	public final SignInActivity activity;

	public FacebookLoginCallback(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Object result) {
		k4.a_2 accessToken = ((i5.c0_2) result).a;
		String userId = accessToken.v;
		String token = accessToken.r;
		k4.y_2 graphRequest = k4.y_2.k(accessToken, new FacebookProfileCallback(FacebookLoginCallback.this, userId, token));
		Bundle bundle = new Bundle();
		// "gender" is requested here because the profile callback sends it to the backend.
		bundle.putString("fields", "id,name,email,gender");
		// The fields must be set before the request is run on the next line.
		graphRequest.d = bundle;
		graphRequest.d();
	}

	@Override
	public void b() {
		// The cancel and failure toasts differ only in the message.
		Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.login_attempt_cancel), Toast.LENGTH_LONG).show();
	}

	@Override
	public void c(FacebookException exception) {
		Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.login_attempt_failed), Toast.LENGTH_LONG).show();
	}
}
