/*
 * Click handler on the login screen. It logs the click to Firebase Analytics under the clicked
 * view's resource entry name and the screen name "LoginAct", then opens the About screen with its
 * selected-tab extra set to 1.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.main.AboutAct;
import app.analytics.AnalyticsLogger;

public class OpenAboutTabOneListener implements View.OnClickListener {
	public final LoginAct activity;

	public OpenAboutTabOneListener(LoginAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FirebaseAnalytics analytics = activity.analytics;
		// This lookup throws for a view without an id, so the clicked view must have one.
		String resourceEntryName = activity.getResources().getResourceEntryName(v.getId());
		int logging = LoginAct.ZERO_TAG;
		AnalyticsLogger.logClick(analytics, resourceEntryName, "LoginAct");
		Intent aboutIntent = new Intent(activity, AboutAct.class);
		aboutIntent.putExtra("com.welvevex.buataplikasiandroid.selected_about_tab", 1);
		activity.startActivity(aboutIntent);
	}
}
