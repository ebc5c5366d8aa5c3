/*
 * Setup screen for creating a call-to-action, where the toolbar up arrow acts as back. The form
 * object is filled in before the fragment transaction is committed, and the commit runs later, so
 * the data is in place before the fragment is attached. The OptionItem is rebuilt from the same
 * intent on every creation, including recreation, while the fragment is added only on a fresh
 * start.
 */
package com.welvevex.buataplikasiandroid.act.mycomponentcta;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import app.request2.ComponentBase;
import app.component3.CtaCreateFragment;
import app.model.OptionItem;

/**
 * Builds an OptionItem from the intent extras, exposes it through getComponent(), and hosts
 * CtaCreateFragment.
 */
public class MyComponentCTAButtonListCreateActivity extends ComponentBase {

    /**
     * Non-null once onCreate has run. getComponent returns this same instance, so a change made
     * through one caller is seen by every other.
     */
    public OptionItem ctaForm;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        Intent intent = getIntent();
        this.ctaForm = new OptionItem();

        intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
        // getStringExtra gives null for a missing extra, so uniqueId and footer may be null, while
        // type falls back to 0.
        this.ctaForm.uniqueId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        this.ctaForm.footer = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_view_id");
        this.ctaForm.type = intent.getIntExtra(
                "com.welvevex.buataplikasiandroid.selected_component_cta_type",
                0
        );


    // After recreation the FragmentManager reattaches the restored fragment, so adding one here
    // would create a duplicate.
    if (savedInstance == null) {
            Fragment fragment = new CtaCreateFragment();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public OptionItem getComponent() {
        return this.ctaForm;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
