/*
 * Shows a MyAppDriverFormFragment in R.id.container under a toolbar set as the action bar, with an
 * up arrow and no title. The fragment is created only on a fresh start, since the FragmentManager
 * restores it after recreation. An up-arrow tap is handled as a back press.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.myapp3.MyAppDriverFormFragment;

import com.welvevex.buataplikasiandroid.R;

public class MyAppApkDriverActivity extends LocaleActivity {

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

        // Removing this check would add a fresh fragment on every rotation, stacking a new copy
        // over the restored one each time.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Utilizar MyAppDriverFormFragment
            MyAppDriverFormFragment appDriverFormFragment = new MyAppDriverFormFragment();
            ft.add(R.id.container, appDriverFormFragment);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled by setDisplayHomeAsUpEnabled above.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
