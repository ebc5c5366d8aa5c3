/*
 * Hosts the service cart screen with a toolbar whose up arrow acts as back. On first creation it
 * picks one of two fragments based on whether the launching intent carries a selected product
 * variant id. The public cartModel field is not assigned in this class.
 */
package com.welvevex.buataplikasiandroid.act.cart;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.cart.CartServiceVariantFragment;

import app.cart.ServiceFragment;

import app.locale.LocaleActivity;

import app.model.OrderInfo;

import com.welvevex.buataplikasiandroid.R;

public class CartServiceAct extends LocaleActivity {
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

        // Skipping this on recreation leaves the restored fragment as the only one in the
        // container.
        if (savedInstanceState == null) {
            final Fragment fragment;
            // Only the extra's presence is checked, not its content, so even an empty string
            // selects the variant fragment; a missing extra selects ServiceFragment.
            if (getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_list_product_variant_id") != null) {
                fragment = new CartServiceVariantFragment();
            } else {
                fragment = new ServiceFragment();
            }
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, fragment);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow returns through onBackPressed and reports the item as handled.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
