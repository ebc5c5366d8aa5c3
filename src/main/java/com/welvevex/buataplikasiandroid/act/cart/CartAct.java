/*
 * Hosts the cart screen. It is an activity with a toolbar whose up arrow acts as back, and it
 * places a CartFragment into the container view on first creation. The public cartModel field is
 * not assigned in this class.
 */
package com.welvevex.buataplikasiandroid.act.cart;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.cart.CartFragment;

import app.locale.LocaleActivity;

import app.model.OrderInfo;

import com.welvevex.buataplikasiandroid.R;

public class CartAct extends LocaleActivity {
    public OrderInfo cartModel;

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

        // After recreation the fragment manager restores the existing fragment, so adding only
        // when there is no saved state avoids two stacked cart fragments.
        if (savedInstanceState == null) {
            final Fragment fragment = new CartFragment();
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, fragment);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow runs the same path as the system back button instead of navigating to a
            // parent activity.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
