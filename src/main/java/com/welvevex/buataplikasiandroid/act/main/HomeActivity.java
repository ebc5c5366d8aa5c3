package com.welvevex.buataplikasiandroid.act.main;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.locale.LocaleActivity;
import app.home.HomeFragment;
import app.session.AppPrefs;

import com.welvevex.buataplikasiandroid.R;

/**
 * Home screen, through HomeFragment, which also binds the notification, support, profile and
 * search views of this activity's toolbar (layout act_home).
 */
public class HomeActivity extends LocaleActivity {

    public AppPrefs session;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_home);
        session = new AppPrefs(this);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        // Only on first creation; after recreation the FragmentManager restores the fragment.
        if (savedInstanceState == null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, new HomeFragment());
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
