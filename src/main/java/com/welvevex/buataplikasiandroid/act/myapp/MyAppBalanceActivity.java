/*
 * Shows a MyAppBalanceFragment in R.id.container under a toolbar installed as the action bar, with
 * an up arrow and no title. The fragment is added only when onCreate runs without saved state. The
 * up arrow is routed to onBackPressed.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.MyAppBalanceFragment;

import com.welvevex.buataplikasiandroid.R;

public class MyAppBalanceActivity extends LocaleActivity {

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

        // On recreation the FragmentManager reattaches the fragment it kept, so this branch runs
        // once per fresh launch rather than once per onCreate.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar MyAppBalanceFragment
            MyAppBalanceFragment appBalanceFragment = new MyAppBalanceFragment();
            ft.add(R.id.container, appBalanceFragment);
            // commit queues the add to run later on the main thread, so the fragment is not yet
            // attached when this line returns.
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
