/*
 * Hosts an AdminRoleSpvFragment beneath a toolbar installed as the action bar, with an up arrow
 * and no title. onCreate adds the fragment to R.id.container only on a fresh start. A tap on the
 * up arrow is turned into a back press.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.AdminRoleSpvFragment;

import com.welvevex.buataplikasiandroid.R;

public class MyAppAdminRoleSpvActivity extends LocaleActivity {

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

        // Skipped on recreation, since the FragmentManager brings the earlier fragment back by
        // itself and a new add would duplicate it.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar AdminRoleSpvFragment
            AdminRoleSpvFragment adminRoleSpvFragment = new AdminRoleSpvFragment();
            ft.add(R.id.container, adminRoleSpvFragment);
            // commit queues the transaction; the fragment joins the container asynchronously,
            // after onCreate has finished.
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
