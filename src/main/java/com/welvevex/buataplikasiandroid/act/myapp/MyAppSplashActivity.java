package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.colorpicker.ui.ColorPickerCallback;
import app.locale.LocaleActivity;
import app.myapp3.MyAppSplashFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * Splash settings of one app, through MyAppSplashFragment, whose colour picker hands the picked
 * colour back here.
 */
public class MyAppSplashActivity extends LocaleActivity implements ColorPickerCallback {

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
            ft.replace(R.id.container, new MyAppSplashFragment());
            ft.commit();
        }
    }

    @Override
    public void onColorChanged(int value) {

    }

    /** The picked colour becomes the app's splash colour, shown on the current demo page. */
    @Override
    public void onColorSelected(int dialogId, int color) {
        MyAppSplashFragment splash = (MyAppSplashFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        splash.myApp.splashColor = color;
        splash.pagerAdapter.applyBackground(splash.views.demoPager.getCurrentItem());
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
