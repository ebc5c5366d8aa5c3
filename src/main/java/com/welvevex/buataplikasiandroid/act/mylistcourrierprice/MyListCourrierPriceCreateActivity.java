/*
 * Hosts a PriceCreateFormFragment under the default toolbar layout, enabling an Up arrow with an
 * empty title and treating Up as Back. The fragment is added to the container once, on first
 * creation; recreation relies on the FragmentManager restoring it.
 */
package com.welvevex.buataplikasiandroid.act.mylistcourrierprice;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import app.courier.PriceCreateFormFragment;
import app.locale.LocaleActivity;

public class MyListCourrierPriceCreateActivity extends LocaleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        // Enable the Up button
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            setTitle(null);
        }

        // A non-null bundle means the FragmentManager has restored the form, so adding here would
        // duplicate it.
        if (savedInstanceState == null) {
            final PriceCreateFormFragment fragment = new PriceCreateFormFragment();

            final FragmentManager manager = getSupportFragmentManager();
            final FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up returns the same way Back does; any other item is left to the superclass.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
