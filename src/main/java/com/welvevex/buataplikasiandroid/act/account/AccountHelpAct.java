package com.welvevex.buataplikasiandroid.act.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.AccountHelpFragment;
import analytics.AnalyticsLogger;
import app.locale.LocaleActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.R.ViewIds;

/**
 * Hosts AccountHelpFragment under the shared act_default toolbar layout.
 */
public class AccountHelpAct extends LocaleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // This runs before the savedInstanceState check, so the event is logged again on every
        // recreation, such as a rotation.
        AnalyticsLogger.logEvent(mFirebaseAnalytics, "AccountHelpAct");

        Toolbar toolbar = (Toolbar)findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().m(true);
            setTitle(null);
        }

        // The fragment is built only on first creation. After recreation the FragmentManager
        // restores it, so adding another would duplicate it.
        if (savedInstanceState == null) {
            AccountHelpFragment fragment = new AccountHelpFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.b(ViewIds.container, fragment);
            fragmentTransaction.e();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // Up is treated as Back, returning to the previous screen; true marks the item
            // handled.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
