package com.welvevex.buataplikasiandroid.act.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.AccountSettingFragment;
import analytics.AnalyticsLogger;
import app.locale.LocaleActivity;
import app.model.CustomerProfile;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.R.ViewIds;

/**
 * Hosts AccountSettingFragment under the shared toolbar layout.
 */
public class AccountSettingAct extends LocaleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // This is logged on every onCreate, so rotations and other recreations count again.
        AnalyticsLogger.logEvent(mFirebaseAnalytics, "AccountSettingAct");

        Toolbar toolbar = (Toolbar)findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar may return null, and then the title is left untouched.
        if (getSupportActionBar() != null) {
            getSupportActionBar().m(true);
            setTitle(null);
        }

        // Only on first creation. Afterwards the FragmentManager restores the fragment, and adding
        // it again would duplicate it.
        if (savedInstanceState == null) {
            AccountSettingFragment fragment = new AccountSettingFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.b(ViewIds.container, fragment);
            fragmentTransaction.e();
        }
    }
    public CustomerProfile settingsHelper;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // Up acts as Back; true consumes it.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
