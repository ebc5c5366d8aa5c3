package com.welvevex.buataplikasiandroid.act.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.SalesBalanceFragment;
import app.locale.LocaleActivity;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.R.ViewIds;

public class AccountSalesBalanceAct extends LocaleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before findViewById and the transaction, which need the toolbar and
        // container from act_default.
        setContentView(R.layout.act_default);

        Toolbar toolbar = (Toolbar)findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // The title is cleared only when an action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().m(true);
            setTitle(null);
        }

        // Skipped on recreation, because the FragmentManager restores the existing fragment.
        if (savedInstanceState == null) {
            SalesBalanceFragment fragment = new SalesBalanceFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.b(ViewIds.container, fragment);
            fragmentTransaction.e();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // Up acts as Back; returning true stops further handling.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
