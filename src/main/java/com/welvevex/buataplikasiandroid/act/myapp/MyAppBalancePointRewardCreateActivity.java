/*
 * Hosts a BalancePointRewardFragment under a toolbar used as the action bar, with an up arrow and
 * no title. onCreate adds the fragment to R.id.container only when there is no saved state. An
 * up-arrow tap is turned into a back press.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.BalancePointRewardFragment;

import com.welvevex.buataplikasiandroid.R;

public class MyAppBalancePointRewardCreateActivity extends LocaleActivity {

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

        // After recreation the FragmentManager restores the fragment it saved, so running this
        // block again would leave two BalancePointRewardFragments in the container.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar BalancePointRewardFragment
            BalancePointRewardFragment balancePointRewardFragment = new BalancePointRewardFragment();
            ft.add(R.id.container, balancePointRewardFragment);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The home item is the up arrow enabled above; it is consumed here, and other
                // items go to the superclass.
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
