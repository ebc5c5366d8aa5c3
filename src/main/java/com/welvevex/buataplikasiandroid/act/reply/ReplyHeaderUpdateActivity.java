/*
 * Builds a screen from the shared default layout, with the toolbar as a titleless action bar
 * showing an up arrow. A ReplyHeaderUpdateFormFragment is placed in the container on first
 * creation, and up is treated as back.
 */
package com.welvevex.buataplikasiandroid.act.reply;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.locale.LocaleActivity;
import app.reply.ReplyHeaderUpdateFormFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * Hosts ReplyHeaderUpdateFormFragment for the reply header id in the intent.
 */
public class ReplyHeaderUpdateActivity extends LocaleActivity {

    /**
     * Overrides the activity's creation step to set up the toolbar and, when needed, the fragment.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Making the toolbar the action bar lets getSupportActionBar() below return it.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        // Only on first creation; after recreation the FragmentManager restores the fragment.
        if (savedInstanceState == null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace() leaves just this fragment in R.id.container once the transaction runs.
            ft.replace(R.id.container, new ReplyHeaderUpdateFormFragment());
            ft.commit();
        }
    }

    /**
     * Home goes back and is consumed.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // With an empty back stack, this finishes the activity.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
