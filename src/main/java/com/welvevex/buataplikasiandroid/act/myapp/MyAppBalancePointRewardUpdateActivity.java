/*
 * Shows a RewardFormFragment in R.id.container under a toolbar that becomes the action bar, with
 * an up arrow and a blank title. The fragment is added only when onCreate gets no saved state. The
 * up arrow is handled by calling onBackPressed.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.RewardFormFragment;

import com.welvevex.buataplikasiandroid.R;

public class MyAppBalancePointRewardUpdateActivity extends LocaleActivity {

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

        // A saved bundle means the FragmentManager is restoring the earlier RewardFormFragment, so
        // this add runs only on a fresh launch to avoid a duplicate.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar RewardFormFragment
            RewardFormFragment rewardFormFragment = new RewardFormFragment();
            ft.add(R.id.container, rewardFormFragment);
            // The add is queued by commit and happens after onCreate returns, not on this line.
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
