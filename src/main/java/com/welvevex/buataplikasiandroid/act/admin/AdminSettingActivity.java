/*
 * Hosts the admin settings screen: it shows the shared default layout with a toolbar whose up
 * arrow acts like Back, and places an AdminSettingFragment in the container.
 */
package com.welvevex.buataplikasiandroid.act.admin;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import account.admin.AdminSettingFragment;
import app.locale.LocaleActivity;

public class AdminSettingActivity extends LocaleActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);


        // init toolbar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        // open fragment
        if (savedInstanceState == null) {
            AdminSettingFragment fragment = new AdminSettingFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, fragment);
            ft.commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The toolbar's up arrow reports android.R.id.home; it is routed to the Back behaviour
        // instead of a parent activity.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
