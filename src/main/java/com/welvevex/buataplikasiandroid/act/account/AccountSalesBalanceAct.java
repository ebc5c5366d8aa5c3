/*
 * Places SalesBalanceFragment in the act_default container under a toolbar that has an up arrow
 * and an empty title. No analytics call is made here. The fragment is created only on a fresh
 * start, and the home item is turned into a back press.
 */
package com.welvevex.buataplikasiandroid.act.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.account.SalesBalanceFragment;
import app.locale.LocaleActivity;

import com.welvevex.buataplikasiandroid.R;

public class AccountSalesBalanceAct extends LocaleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A null title leaves the toolbar without the activity label.
            setTitle(null);
        }

        // When savedInstanceState is not null, the fragment manager has already restored the
        // earlier fragment, so skipping the add keeps just one instance in R.id.container.
        if (savedInstanceState == null) {
            SalesBalanceFragment fragment = new SalesBalanceFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // This handles the up arrow. Returning true stops further handling, and any other menu
            // id goes to super.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
