/*
 * Runs the second step of the Facebook login when the Graph profile request completes. It picks a
 * gender, shows the progress dialog with a checking message and queues a FacebookLoginRequest POST
 * under the tag "check_facebook_login". The request is stored in activity.request, and the
 * response listener later passes it to loginWithToken.
 */
package app.auth.callbacks;

import com.facebook.GraphResponse;
import com.facebook.GraphRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
	public final FacebookLoginCallback owner;
	public final String userId;
	public final String token;

	public FacebookProfileCallback(FacebookLoginCallback owner, String userId, String token) {
		this.owner = owner;
		this.userId = userId;
		this.token = token;
	}

	@Override
	public void onCompleted(JSONObject object, GraphResponse response) {
		int logging = SignInActivity.DEFAULT_CODE;
		response.toString();
		String gender;
		try {
			// A null object from a failed Graph call, or a gender that is absent or JSON null,
			// gives "U". A read error in the catch also gives "U".
			if (object != null && !object.isNull("gender")) {
				gender = object.getString("gender");
			} else {
				gender = "U";
			}
		} catch (JSONException e) {
			e.printStackTrace();
			gender = "U";
		}
		SignInActivity activity = owner.activity;
		String userId = this.userId;
		String token = this.token;
		activity.progressDialog.setMessage(activity.getResources().getString(R.string.login_check));
		// An already visible dialog only gets the new message and is not shown again.
		if (!activity.progressDialog.isShowing()) {
			activity.progressDialog.show();
		}
		activity.request = new FacebookLoginRequest(
				activity,
				com.android.volley.Request.Method.POST,
				"https://www.backend.example/api/v3/basic/login_facebook.php",
				new FacebookLoginResponseListener(activity),
				new FacebookLoginErrorListener(activity),
				userId,
				token,
				gender
		);
		AppController.getInstance().addRequest(activity.request, "check_facebook_login");
	}
}
