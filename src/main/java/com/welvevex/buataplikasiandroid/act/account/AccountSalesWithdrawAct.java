package com.welvevex.buataplikasiandroid.act.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.SalesWithdrawFragment;
import app.locale.LocaleActivity;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.R.ViewIds;

/**
 * Hosts SalesWithdrawFragment in the shared act_default container.
 */
public class AccountSalesWithdrawAct extends LocaleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);

        // The cast assumes the view with this id in act_default is a Toolbar.
        Toolbar toolbar = (Toolbar)findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().m(true);
            setTitle(null);
        }

        // Guarded so that recreation reuses the restored fragment instead of adding a duplicate.
        if (savedInstanceState == null) {
            SalesWithdrawFragment fragment = new SalesWithdrawFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.b(ViewIds.container, fragment);
            fragmentTransaction.e();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // Up behaves like Back; returning true marks it handled.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
