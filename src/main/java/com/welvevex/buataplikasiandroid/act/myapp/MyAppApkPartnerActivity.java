/*
 * Hosts a MyAppPartnerFormFragment under a toolbar that becomes the action bar, with an up arrow
 * and a blank title. onCreate adds the fragment to R.id.container once, when no saved state is
 * passed. Up-arrow taps go through onBackPressed.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.MyAppPartnerFormFragment;

import com.welvevex.buataplikasiandroid.R;

public class MyAppApkPartnerActivity extends LocaleActivity {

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

        // With saved state the FragmentManager already restores the earlier
        // MyAppPartnerFormFragment, so a second add here would give the container two of them.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar MyAppPartnerFormFragment
            MyAppPartnerFormFragment appPartnerFormFragment = new MyAppPartnerFormFragment();
            ft.add(R.id.container, appPartnerFormFragment);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Only the home item is intercepted; it returns true so the tap is consumed, and every
            // other item is passed to the superclass.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
