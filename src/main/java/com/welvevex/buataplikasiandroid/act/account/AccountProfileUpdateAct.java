package com.welvevex.buataplikasiandroid.act.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import account.AccountProfileFragment;
import analytics.AnalyticsLogger;
import app.locale.LocaleActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.R.ViewIds;

/**
 * Shows AccountProfileFragment in act_default's container, with the toolbar as the action bar.
 */
public class AccountProfileUpdateAct extends LocaleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // This fires on each onCreate, including recreations, since it comes before the
        // savedInstanceState check.
        AnalyticsLogger.logEvent(mFirebaseAnalytics, "AccountProfileUpdateAct");

        // act_default must contain a Toolbar with this id, or the cast fails.
        Toolbar toolbar = (Toolbar)findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().m(true);
            setTitle(null);
        }

        // A restored instance already holds the fragment, so a new one is built only on first
        // launch.
        if (savedInstanceState == null) {
            AccountProfileFragment fragment = new AccountProfileFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.b(ViewIds.container, fragment);
            fragmentTransaction.e();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
