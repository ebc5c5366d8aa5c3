/*
 * Builds a toolbar screen from act_default, places an AboutTabsFragment in its container on first
 * creation, and makes the toolbar's Up arrow act as Back.
 */
package com.welvevex.buataplikasiandroid.act.main;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.locale.LocaleActivity;
import app.inbox.AboutTabsFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * Hosts AboutTabsFragment, which opens the tab named in the intent.
 */
public class AboutAct extends LocaleActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Installs the layout's toolbar as the action bar; it must follow setContentView so
        // findViewById can find it.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A null title keeps the activity label from appearing in the toolbar.
            setTitle(null);
        }

        // Only on first creation; after recreation the FragmentManager restores the fragment.
        if (savedInstanceState == null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, new AboutTabsFragment());
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is delegated to onBackPressed and consumed, so it behaves like the Back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
