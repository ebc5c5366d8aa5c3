/*
 * Click handler on the profile screen that logs the click to analytics and opens SignInActivity
 * for a result with request code 1.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsLogger;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

public class SignInClickListener implements View.OnClickListener {
    public final AccountProfileFragment2 activity;

    public SignInClickListener(AccountProfileFragment2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Kirim log tombol di klik ke Firebase
        String name = this.activity.getResources().getResourceEntryName(view.getId());
        AnalyticsLogger.logClick(this.activity.analytics, name, AccountProfileFragment2.TAG);

        Intent intent = new Intent(this.activity.getActivity(), SignInActivity.class);
        // Started through the fragment, so the result returns to the fragment's onActivityResult.
        activity.startActivityForResult(intent, 1);
    }
}
