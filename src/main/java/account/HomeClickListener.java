/*
 * Click handler on the profile screen that logs the click to analytics and opens the home
 * activity.
 */
package account;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.HomeActivity;

import app.analytics.AnalyticsLogger;
import app.account.AccountProfileFragment2;

public class HomeClickListener implements View.OnClickListener {
    public final AccountProfileFragment2 fragment;

    public HomeClickListener(AccountProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The logged name is the clicked view's resource entry name, so the view needs an id from
        // resources or the lookup throws.
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), AccountProfileFragment2.TAG);
        fragment.startActivity(new Intent(fragment.context, HomeActivity.class));
    }
}
