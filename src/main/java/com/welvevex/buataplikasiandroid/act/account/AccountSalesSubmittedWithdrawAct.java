/*
 * Wraps WithdrawSubmittedFragment in act_default under a toolbar that has an up arrow and no
 * title. The fragment is committed only on first creation, and pressing up calls onBackPressed.
 * Unlike the analytics-enabled screens, no screen event is logged.
 */
package com.welvevex.buataplikasiandroid.act.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.account.WithdrawSubmittedFragment;
import app.locale.LocaleActivity;

import com.welvevex.buataplikasiandroid.R;

public class AccountSalesSubmittedWithdrawAct extends LocaleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // This clears the toolbar title, so the screen shows no label text.
            setTitle(null);
        }

        // This check matters because restored state already brings the fragment back into
        // R.id.container. Adding it again on rotation would layer a duplicate on top.
        if (savedInstanceState == null) {
            WithdrawSubmittedFragment fragment = new WithdrawSubmittedFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The up arrow's id is handled by going back and returning true. Ids that are not
            // matched reach the superclass handler.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
