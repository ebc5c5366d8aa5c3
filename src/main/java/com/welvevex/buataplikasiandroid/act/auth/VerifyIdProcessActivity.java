/*
 * Hosts VerifyIdProcessFragment in a layout whose toolbar serves as the action bar, showing an up
 * arrow and no title.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import app.register.VerifyIdProcessFragment;

import com.welvevex.buataplikasiandroid.R;

public class VerifyIdProcessActivity extends LocaleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_no_toolbar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A null title leaves the toolbar empty.
            setTitle(null);
        }

        // The fragment is added only on a fresh start; after a recreation the fragment manager
        // restores the one it already holds.
        if (savedInstanceState == null) {
            Fragment verifyIdProcessFragment = new VerifyIdProcessFragment();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.container, verifyIdProcessFragment);
            transaction.commit();
        }
    }
}
