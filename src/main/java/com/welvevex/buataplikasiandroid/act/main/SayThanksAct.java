/*
 * Hosts SayThanksFragment in the default container layout, under a toolbar with an up arrow and no
 * title. The fragment is added only on first creation, because the fragment manager restores it
 * after recreation. The toolbar's home item is treated as back.
 */
package com.welvevex.buataplikasiandroid.act.main;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.inbox.SayThanksFragment;
import app.locale.LocaleActivity;

import com.welvevex.buataplikasiandroid.R;

public class SayThanksAct extends LocaleActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);

        Toolbar toolbar;
        toolbar = this.findViewById(R.id.toolbar);

        this.setSupportActionBar(toolbar);

        if (this.getSupportActionBar() != null)
        {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A null title leaves the toolbar showing only the up arrow.
            setTitle(null);
        }

        if (savedInstanceState == null)
        {
            SayThanksFragment fragment = new SayThanksFragment();

            // Add fragment
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction;

            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow runs normal back handling and is consumed; other items go to super.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
