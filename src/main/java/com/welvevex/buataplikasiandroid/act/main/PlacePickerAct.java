/*
 * Hosts PlacePickerFragment in the default container layout, under a toolbar with an up arrow and
 * a place-picker title. The fragment is added only on first creation, because the fragment manager
 * restores it after recreation. Tapping the toolbar's home arrow runs the normal back behaviour.
 */
package com.welvevex.buataplikasiandroid.act.main;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.inbox.PlacePickerFragment;
import app.locale.LocaleActivity;

import com.welvevex.buataplikasiandroid.R;

public class PlacePickerAct extends LocaleActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);

        Toolbar toolbar;
        toolbar = this.findViewById(R.id.toolbar);

        this.setSupportActionBar(toolbar);

        if(this.getSupportActionBar() != null)
        {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is set only when an action bar exists, together with the up arrow.
            this.setTitle(getString(R.string.place_picker_title));
        }

        if (savedInstanceState == null)
        {
            PlacePickerFragment fragment = new PlacePickerFragment();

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

        // android.R.id.home is the toolbar's up arrow; it is handled as back and consumed, while
        // every other item goes to super.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
