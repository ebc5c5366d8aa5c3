/*
 * Puts a BalancePointFragment in R.id.container beneath a toolbar that serves as the action bar,
 * with an up arrow and an empty title. onCreate creates the fragment only on a fresh start. Taps
 * on the up arrow are handled as a back press.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.BalancePointFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * Screen for BalancePointFragment.
 */
public class MyAppBalancePointActivity extends LocaleActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The up arrow and the blank title are set only when an action bar exists, which holds
        // once setSupportActionBar has accepted the toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        // Without saved state nothing is restored, so a new fragment is needed. With saved state
        // the FragmentManager brings the old one back, and adding another would duplicate it.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar BalancePointFragment
            BalancePointFragment balancePointFragment = new BalancePointFragment();
            ft.add(R.id.container, balancePointFragment);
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
