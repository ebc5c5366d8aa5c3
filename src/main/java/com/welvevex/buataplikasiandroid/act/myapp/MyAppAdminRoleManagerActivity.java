/*
 * Places a MyAppAdminRoleFragment in R.id.container under a toolbar that becomes the action bar,
 * with an up arrow and a blank title. The fragment is created only on a fresh launch. Up-arrow
 * taps are routed to onBackPressed, so up and back lead to the same place.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.MyAppAdminRoleFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * Screen for MyAppAdminRoleFragment; MyAppAdminRoleActivity shows MyAppAdminRoleMenuFragment instead.
 */
public class MyAppAdminRoleManagerActivity extends LocaleActivity {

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

        // A non-null bundle means the activity is being recreated and the FragmentManager restores
        // the fragment it held. Adding another here would put a second MyAppAdminRoleFragment on
        // top of it.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar MyAppAdminRoleFragment
            MyAppAdminRoleFragment adminRoleFragment = new MyAppAdminRoleFragment();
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
