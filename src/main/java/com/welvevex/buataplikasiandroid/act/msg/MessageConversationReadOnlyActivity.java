/*
 * Shows a ReadOnlyMessageFragment under a toolbar. onCreate inflates act_default, installs the
 * toolbar as the action bar with an up arrow and an empty title, and adds the fragment to
 * R.id.container when there is no saved state. Unlike MessageConversationActivity, it registers no
 * broadcast receiver, so nothing in this activity reloads the fragment.
 */
package com.welvevex.buataplikasiandroid.act.msg;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.chat2.ReadOnlyMessageFragment;
import app.locale.LocaleActivity;

import com.welvevex.buataplikasiandroid.R;

public class MessageConversationReadOnlyActivity extends LocaleActivity {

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

        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar ReadOnlyMessageFragment
            ReadOnlyMessageFragment readOnlyFragment = new ReadOnlyMessageFragment();
            ft.add(R.id.container, readOnlyFragment);
            // commit only schedules the add; the fragment is attached on a later pass of the main
            // thread, not before onCreate returns.
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
