/*
 * Handles the result of a Facebook login on the sign-in screen. On success it takes the user id
 * and token from the access token and starts an asynchronous Graph "me" request.
 * FacebookProfileCallback receives that request's reply along with both values and sends them to
 * the backend. Cancel and error only show a long toast with a localized message.
 */
package app.auth.callbacks;

import com.facebook.login.LoginResult;
import com.facebook.GraphRequest;
import com.facebook.FacebookCallback;
import com.facebook.AccessToken;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
	/**
	 * FacebookProfileCallback reads the screen back through this field to reach its progress
	 * dialog and request slot.
	 */
	public final SignInActivity activity;

	public FacebookLoginCallback(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(LoginResult result) {
		AccessToken accessToken = result.getAccessToken();
		String userId = accessToken.getUserId();
		String token = accessToken.getToken();
		// This callback goes in as owner so the profile step can reach the activity. The user id
		// and token are captured now and passed on unchanged.
		GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, new FacebookProfileCallback(FacebookLoginCallback.this, userId, token));
		Bundle bundle = new Bundle();
		// The Graph reply is limited to these four fields. Only gender is read afterwards.
		bundle.putString("fields", "id,name,email,gender");
		graphRequest.setParameters(bundle);
		graphRequest.executeAsync();
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.login_attempt_cancel), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(FacebookException exception) {
		Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.login_attempt_failed), Toast.LENGTH_LONG).show();
	}
}
