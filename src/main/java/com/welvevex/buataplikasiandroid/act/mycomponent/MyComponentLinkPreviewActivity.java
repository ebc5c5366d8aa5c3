/*
 * Screen with a toolbar whose up arrow acts as back, hosting one MyComponentLinkPreviewFragment in
 * R.id.container.
 */
package com.welvevex.buataplikasiandroid.act.mycomponent;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import app.mycomponent.MyComponentLinkPreviewFragment;
import app.locale.LocaleActivity;

public class MyComponentLinkPreviewActivity extends LocaleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        // Only on a fresh start, because after recreation the FragmentManager restores the
        // fragment already in the container. Adding it here again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new MyComponentLinkPreviewFragment();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Sends the toolbar up arrow down the same path as the system back button and reports
            // the item as consumed.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
