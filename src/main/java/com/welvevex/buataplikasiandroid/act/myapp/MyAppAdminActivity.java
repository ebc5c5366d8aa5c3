/*
 * Hosts a MyAppAdminFragment under a toolbar that becomes the action bar, with an up arrow and no
 * title. The fragment is added to R.id.container once, when onCreate runs without saved state, and
 * the up arrow is routed through onBackPressed.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.MyAppAdminFragment;

import com.welvevex.buataplikasiandroid.R;

public class MyAppAdminActivity extends LocaleActivity {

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

        // On recreation the FragmentManager restores the earlier fragment, so adding a new one
        // here would leave two in the container.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            final MyAppAdminFragment adminFragment = new MyAppAdminFragment();
            ft.add(R.id.container, adminFragment);

            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                // Returning true consumes the tap; every other item falls through to the
                // superclass.
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
