/*
 * Shows an AdmobFragment in R.id.container under a toolbar that serves as the action bar, with an
 * up arrow and a cleared title. The fragment is created only when onCreate receives no saved
 * state, and up-arrow taps run onBackPressed.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.AdmobFragment;

import com.welvevex.buataplikasiandroid.R;

public class MyAppAdmobActivity extends LocaleActivity {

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

        // After recreation the FragmentManager reattaches the fragment it saved, so this block
        // must not run again or two AdmobFragments would share the container.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar AdmobFragment
            AdmobFragment admobFragment = new AdmobFragment();
            ft.add(R.id.container, admobFragment);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                // True tells the framework the home tap was handled; other items go to the
                // superclass.
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
