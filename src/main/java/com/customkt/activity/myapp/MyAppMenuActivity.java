/*
 * Builds a toolbar screen from act_default, adds a MyAppMenuFragment to its container on first
 * launch, and makes the toolbar's Up arrow act as Back.
 */
package com.customkt.activity.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.locale.LocaleActivity;
import app.myapp.MyAppMenuFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * Hosts MyAppMenuFragment, which reads the selected_app_view_id extra from this activity's intent.
 */
public class MyAppMenuActivity extends LocaleActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // findViewById finds the toolbar only because setContentView ran first; once it is set as
        // the support action bar, getSupportActionBar below returns it.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        // First launch only; on recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new MyAppMenuFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The Up arrow arrives as android.R.id.home; handing it to onBackPressed and returning
        // true makes it behave like the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
