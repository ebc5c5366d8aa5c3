/*
 * Builds a toolbar screen from act_default, adds a MyAppProductFragment to its container on first
 * launch, and turns the toolbar's Up arrow into Back.
 */
package com.customkt.activity.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.locale.LocaleActivity;
import app.myapp.MyAppProductFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * Hosts MyAppProductFragment, which reads the selected_app_id and selected_app_view_id extras from this
 * activity's intent.
 */
public class MyAppProductActivity extends LocaleActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must come from the inflated layout, so this call follows setContentView;
        // afterwards getSupportActionBar returns it.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Clearing the title keeps the activity label out of the toolbar.
            setTitle(null);
        }

        // First launch only; on recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new MyAppProductFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Up is consumed here and sent through onBackPressed, so it does whatever Back does; other
        // items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
