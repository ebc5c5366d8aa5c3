/*
 * Puts SalesWithdrawFragment into the act_default container, under a toolbar with an up arrow and
 * no title. The fragment is added once, on a fresh start, and the up arrow is mapped to a back
 * press. No analytics call is made.
 */
package com.welvevex.buataplikasiandroid.act.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.account.SalesWithdrawFragment;
import app.locale.LocaleActivity;

import com.welvevex.buataplikasiandroid.R;

public class AccountSalesWithdrawAct extends LocaleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A null title keeps the activity label out of the toolbar.
            setTitle(null);
        }

        // After recreation the fragment manager restores the earlier SalesWithdrawFragment itself,
        // so this add runs only when there is no saved state, which avoids a duplicate.
        if (savedInstanceState == null) {
            SalesWithdrawFragment fragment = new SalesWithdrawFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Up is treated as back, and true reports the item as consumed. Any other id goes
                // to super.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
