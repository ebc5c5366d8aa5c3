/*
 * Hosts an AdminRoleCsFragment below a toolbar used as the action bar. onCreate adds the fragment
 * to R.id.container only when no saved state exists, because after recreation the FragmentManager
 * puts back the one it already had. The up arrow is handled as a back press.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.AdminRoleCsFragment;

import com.welvevex.buataplikasiandroid.R;

public class MyAppAdminRoleCsActivity extends LocaleActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A null title leaves the action bar showing no text beside the up arrow.
            setTitle(null);
        }

        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar AdminRoleCsFragment
            AdminRoleCsFragment adminRoleCsFragment = new AdminRoleCsFragment();
            ft.add(R.id.container, adminRoleCsFragment);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Only the home item is handled here; returning true stops the superclass from
                // handling it again.
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
