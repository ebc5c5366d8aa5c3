/*
 * Hosts CompletePaymentFragment in R.id.container beneath a toolbar, using the act_default_white
 * layout. onCreate installs the toolbar as the action bar with an up arrow and no title, then adds
 * the fragment once; onOptionsItemSelected turns the up arrow into a back press.
 */
package com.welvevex.buataplikasiandroid.act.web;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import app.checkout.CompletePaymentFragment;
import app.locale.LocaleActivity;

public class CompletePaymentActivity extends LocaleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default_white);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }
        // A non-null state means the system is recreating the screen and has already put back the
        // earlier fragment, so a second add would show two.
        if (savedInstanceState == null) {
            CompletePaymentFragment fragment = new CompletePaymentFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, fragment);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handled here and reported as consumed; other items go to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
