/*
 * Click handler on the sign-in screen. It logs the click to Firebase Analytics by the view's
 * resource entry name with the screen "SignInActivity", then opens the login screen for a result.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;
import app.analytics.AnalyticsLogger;

public class OpenLoginClickListener implements View.OnClickListener {
	public final SignInActivity activity;

	public OpenLoginClickListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FirebaseAnalytics analytics = activity.analytics;
		String resourceEntryName = activity.getResources().getResourceEntryName(v.getId());
		int logging = SignInActivity.DEFAULT_CODE;
		AnalyticsLogger.logClick(analytics, resourceEntryName, "SignInActivity");
		Intent intent = new Intent(activity, LoginAct.class);
		// Request code 1 is also used by OpenRegisterClickListener when it opens the register
		// screen.
		activity.startActivityForResult(intent, 1);
	}
}
