/*
 * Shows AccountProfileFragment inside act_default, with an untitled toolbar whose up arrow goes
 * back, and reports "AccountProfileUpdateAct" through AnalyticsLogger each time onCreate runs. The
 * fragment transaction runs only when there is no saved state, so recreation keeps the restored
 * fragment.
 */
package com.welvevex.buataplikasiandroid.act.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.account.AccountProfileFragment;
import app.analytics.AnalyticsLogger;
import app.locale.LocaleActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

public class AccountProfileUpdateAct extends LocaleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The screen name is passed as a literal, so renaming the class does not change what
        // analytics records.
        AnalyticsLogger.logScreen(mFirebaseAnalytics, "AccountProfileUpdateAct");

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is set to null so that only the up arrow and any fragment content appear
            // in the toolbar.
            setTitle(null);
        }

        // With saved state present, the framework has already put the earlier fragment back into
        // R.id.container, and adding another here would stack two profile forms.
        if (savedInstanceState == null) {
            AccountProfileFragment fragment = new AccountProfileFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The home id comes from the up arrow enabled above. It is routed to onBackPressed so
            // that up and back leave the same way.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
