package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.locale.LocaleActivity;
import app.myapp.layout.MyAppTemplateFragment;
import app.myapp3.MyAppCreateFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * Creates an app in two steps: MyAppTemplateFragment picks a template, then showStep keeps its
 * type and name and shows the create form MyAppCreateFragment, which prefills the name from title
 * and applies the template of step once the app is saved.
 */
public class MyAppCreateActivity extends LocaleActivity {

    /** Type of the chosen template; -1 for a blank app. */
    public int step = -1;

    /** Name of the chosen template. */
    public String title;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            step = savedInstanceState.getInt("step", -1);
            title = savedInstanceState.getString("title");
        }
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
            ft.replace(R.id.container, new MyAppTemplateFragment());
            ft.commit();
        }
    }

    /**
     * Keeps the chosen template and moves on to the create form; Back returns to the templates.
     */
    public void showStep(final int type, final String name) {
        step = type;
        title = name;
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, new MyAppCreateFragment());
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("step", step);
        outState.putString("title", title);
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
