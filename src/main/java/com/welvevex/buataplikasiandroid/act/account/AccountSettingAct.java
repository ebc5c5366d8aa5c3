/*
 * Shows AccountSettingFragment in act_default under an untitled toolbar whose up arrow goes back,
 * and passes "AccountSettingAct" to AnalyticsLogger on each onCreate. The fragment is added only
 * when no saved state exists. The class also exposes a public CustomerProfile field that this
 * class never reads or writes.
 */
package com.welvevex.buataplikasiandroid.act.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.account.AccountSettingFragment;
import app.analytics.AnalyticsLogger;
import app.locale.LocaleActivity;
import app.model.CustomerProfile;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

public class AccountSettingAct extends LocaleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // This is logged again whenever the activity is recreated, because onCreate runs again.
        AnalyticsLogger.logScreen(mFirebaseAnalytics, "AccountSettingAct");

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is set to null so the toolbar shows no activity label.
            setTitle(null);
        }

        // Saved state means the fragment manager has already restored the settings fragment, so
        // adding it again would place two copies in R.id.container.
        if (savedInstanceState == null) {
            AccountSettingFragment fragment = new AccountSettingFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }
    /**
     * This field is public and never assigned in this class, so it stays null until code outside
     * this class sets it.
     */
    public CustomerProfile settingsHelper;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The up arrow sends android.R.id.home, which is handled as back and returns true.
            // Anything else is left to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
