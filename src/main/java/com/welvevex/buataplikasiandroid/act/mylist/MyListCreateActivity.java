/*
 * Screen for creating a new list: onCreate fills a fresh ShopItem from the launching Intent
 * (component, optional parent, type 0) and the mode extra, asks once for image-read permission,
 * and, when online, queues a POST info request through AppController's shared queue. The request
 * is kept in a field that the lifecycle methods share: onStop cancels it only if no response has
 * arrived, and onStart sends a new one when it finds it cancelled. getMyList and
 * getCurrentFragment hand the list data and the form fragment to code that works through the base
 * class.
 */
package com.welvevex.buataplikasiandroid.act.mylist;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.ShopItem;
import app.mylist.api.MyListBaseActivity;
import app.mylist.api.MyListCreateRequest;
import app.mylist.api.MyListInfoErrorListener;
import app.mylist.api.MyListInfoResponseListener;
import app.mylist3.MyListFormFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.toolbox.StringRequest;

import androidx.core.app.ActivityCompat;

public class MyListCreateActivity extends MyListBaseActivity {

    /**
     * Null until loadInfo runs, which happens only when online on first creation, hence the null
     * checks in onStart and onStop.
     */
    public StringRequest request;

    /**
     * Fallback mode used when the Intent has no selected_mode extra.
     */
    public static final int DEFAULT_MODE = 0;

    public int mode;

    public ShopItem listData;

    @Override
    public int getLayoutId() {
        // Returns 0; the form helpers in the update activity act only when the fragment's host
        // returns 1.
        return 0;
    }

    @Override
    public ShopItem getMyList() {
        return listData;
    }

    @Override
    public MyListFormFragment getCurrentFragment() {
        return fragment;
    }

    public MyListFormFragment fragment;

    public AppPrefs progressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        // Enable the Up button
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            setTitle(null);
        }

        final Intent intent = getIntent();

        // Rebuilt from the Intent on every onCreate, recreation included; absent extras leave its
        // string fields null.
        this.listData = new ShopItem();
        listData.componentUniqueId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
        listData.componentName = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_name");

        // The parent name is read only when a parent id is present.
        if (intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_parent_id") != null) {
            listData.parentUniqueId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_parent_id");
            listData.parentName = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_parent_name");
        }

        listData.type = 0;

        this.mode = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_mode", DEFAULT_MODE);

        progressHelper = new AppPrefs(this);

        if (savedInstanceState == null) {
            // 223 is the request code; the network step below runs at once without waiting for the
            // user's answer.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{AppUtils.getImageReadPermission()},
                        223);
            }

            if (AppUtils.isNetworkConnected(this)) {
                loadInfo();
            } else {
                // Offline, nothing is queued, so request stays null and onStart has nothing to
                // resend.
                Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Resends the info request if it was cancelled by an earlier onStop.
        if (request != null && request.isCanceled()) {
            // Example: the user leaves before the reply, onStop cancels it, and on return a fresh
            // request replaces the old one in the field.
            loadInfo();
        }
    }

    private void loadInfo() {
        // Listeners receive this activity; storing the request lets onStop and onStart find it,
        // and the tag view_my_list_info names it in the shared queue.
        request = new MyListCreateRequest(
                this,
                com.android.volley.Request.Method.POST,
                "https://www.appbuilder.example/api/v3/mylist/view_info.php",
                new MyListInfoResponseListener(this),
                new MyListInfoErrorListener(this)
        );

        AppController.getInstance().addRequest(request, "view_my_list_info");
    }

    @Override
    public void onStop() {
        // A delivered request is left uncancelled, so onStart will not fetch again after a
        // completed load.
        if (request != null && !request.hasHadResponseDelivered()) {
            request.cancel();
        }

        super.onStop();
    }

}
