/*
 * Hosts a BalancePointOrderFragment under a toolbar installed as the action bar, with an up arrow
 * and no title. onCreate adds the fragment to R.id.container only when no saved state is given,
 * leaving restoration after recreation to the FragmentManager. An up-arrow tap calls
 * onBackPressed, so up and back do the same thing.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.BalancePointOrderFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * Shows BalancePointOrderFragment; MyAppBalancePointOrderUpdateActivity shows
 * BalancePointOrderUpdateFragment instead.
 */
public class MyAppBalancePointOrderCreateActivity extends LocaleActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        // Skipping this on recreation matters: the restored fragment is already in the container,
        // and a fresh add would place a second one over it.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar BalancePointOrderFragment
            BalancePointOrderFragment balancePointOrderFragment = new BalancePointOrderFragment();
            ft.add(R.id.container, balancePointOrderFragment);
            // commit schedules the transaction rather than running it, so the fragment attaches
            // after onCreate returns.
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
