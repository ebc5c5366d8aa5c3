/*
 * Hosts an AdminAppFormFragment under a toolbar installed as the action bar, with an up arrow and
 * an empty title. onCreate adds the fragment to R.id.container only when starting fresh. The up
 * arrow is handled by calling onBackPressed, so it behaves as back does.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.AdminAppFormFragment;

import com.welvevex.buataplikasiandroid.R;

public class MyAppApkAdminActivity extends LocaleActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar must run before this check, or getSupportActionBar would return null
        // and the up arrow would never be enabled.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar AdminAppFormFragment
            AdminAppFormFragment appFormFragment = new AdminAppFormFragment();
            ft.add(R.id.container, appFormFragment);
            // The add is only scheduled; the fragment is attached after onCreate returns.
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
