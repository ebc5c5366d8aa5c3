/*
 * Click handler on the sign-in screen. It logs the click to Firebase Analytics by resource entry
 * name with the screen "SignInActivity", then opens the register screen for a result.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;
import app.analytics.AnalyticsLogger;

public class OpenRegisterClickListener implements View.OnClickListener {
	public final SignInActivity activity;

	public OpenRegisterClickListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FirebaseAnalytics analytics = activity.analytics;
		String resourceEntryName = activity.getResources().getResourceEntryName(v.getId());
		int logging = SignInActivity.DEFAULT_CODE;
		AnalyticsLogger.logClick(analytics, resourceEntryName, "SignInActivity");
		Intent intent = new Intent(activity, RegisterAct.class);
		// Same request code as the login screen launch in OpenLoginClickListener.
		activity.startActivityForResult(intent, 1);
	}
}
