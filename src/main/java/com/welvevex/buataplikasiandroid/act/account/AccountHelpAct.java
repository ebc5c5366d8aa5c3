/*
 * Hosts AccountHelpFragment in the shared act_default layout under a toolbar that shows an up
 * arrow and no title, and passes the screen name "AccountHelpAct" to AnalyticsLogger on each
 * creation. The fragment is added only on a fresh start, and the up arrow acts like the back
 * button.
 */
package com.welvevex.buataplikasiandroid.act.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.account.AccountHelpFragment;
import app.analytics.AnalyticsLogger;
import app.locale.LocaleActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

public class AccountHelpAct extends LocaleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // This runs on every onCreate, so it runs again when the activity is recreated, for
        // example after a rotation.
        AnalyticsLogger.logScreen(mFirebaseAnalytics, "AccountHelpAct");

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Clearing the title keeps the toolbar from showing the activity label next to the up
            // arrow.
            setTitle(null);
        }

        // On recreation the fragment manager restores the fragment it already holds, so adding
        // only when there is no saved state keeps a second copy out of R.id.container.
        if (savedInstanceState == null) {
            AccountHelpFragment fragment = new AccountHelpFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home. Returning true marks it as
            // handled, and any other item falls through to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
