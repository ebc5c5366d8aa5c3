package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.locale.LocaleActivity;
import app.myapp3.MyAppWelbeMexFragment;
import app.myapp3.WelbeMexFragment;
import app.myapp3.WelbeMexRewardFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * Driver points of the app whose id is in the intent, through MyAppWelbeMexFragment. Its pager
 * keeps its two pages here.
 */
public class MyAppWelbeMexActivity extends LocaleActivity {

    /** Orders page, set by WelbeMexPagerAdapter. */
    public WelbeMexFragment pointsHistory;

    /** Rewards page, set by WelbeMexPagerAdapter. */
    public WelbeMexRewardFragment pointsSummary;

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

        // Only on first creation; after recreation the FragmentManager restores the fragment.
        if (savedInstanceState == null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, new MyAppWelbeMexFragment());
            ft.commit();
        }
    }

    /**
     * Home goes back and is consumed.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
