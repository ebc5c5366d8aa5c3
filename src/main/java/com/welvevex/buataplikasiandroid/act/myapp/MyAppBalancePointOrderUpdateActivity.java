/*
 * Shows a BalancePointOrderUpdateFragment in R.id.container beneath a toolbar that becomes the
 * action bar, with an up arrow and a cleared title. The fragment is created only on a fresh
 * launch. Tapping the up arrow is routed through onBackPressed.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.BalancePointOrderUpdateFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * Shows BalancePointOrderUpdateFragment, the counterpart of the BalancePointOrderFragment used by
 * MyAppBalancePointOrderCreateActivity.
 */
public class MyAppBalancePointOrderUpdateActivity extends LocaleActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is null when setSupportActionBar did not install an action bar, so
        // the up arrow and the title change are applied only when it did.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        // Only without saved state: after recreation the FragmentManager restores its fragments
        // itself, and making another BalancePointOrderUpdateFragment would duplicate it.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar BalancePointOrderUpdateFragment
            BalancePointOrderUpdateFragment balancePointOrderFragment2 = new BalancePointOrderUpdateFragment();
            ft.add(R.id.container, balancePointOrderFragment2);
            // commit does not attach the fragment at once; the add runs on a later main-thread
            // pass, after onCreate has returned.
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Returning true consumes the up-arrow tap so the superclass does not see it; all
                // other items reach super.onOptionsItemSelected.
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
