/*
 * Places a MyAppAdminRoleMenuFragment in R.id.container beneath a toolbar with an up arrow and no
 * title. onCreate adds the fragment only on a fresh start. Taps on the up arrow become a back
 * press, so up acts just like the system back button here.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.MyAppAdminRoleMenuFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * Screen for MyAppAdminRoleMenuFragment; MyAppAdminRoleManagerActivity shows MyAppAdminRoleFragment
 * instead.
 */
public class MyAppAdminRoleActivity extends LocaleActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns null when no action bar is installed, so the up arrow and
        // the cleared title are applied only after setSupportActionBar has taken effect.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar MyAppAdminRoleMenuFragment
            MyAppAdminRoleMenuFragment adminRoleFragment = new MyAppAdminRoleMenuFragment();
            ft.add(R.id.container, adminRoleFragment);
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
