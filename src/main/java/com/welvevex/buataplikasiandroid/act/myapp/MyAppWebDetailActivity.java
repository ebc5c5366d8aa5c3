/*
 * Fetches one web order by POST through the shared request queue and keeps that fetch alive across
 * stop, start and recreation. loadOrder queues a WebDetailRequest whose listeners receive this
 * activity; onStop cancels it and, while itemHolder is still null, sets reloadOnStart for onStart,
 * and onSaveInstanceState saves the same not-yet-arrived state for onCreate.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.locale.LocaleActivity;
import app.model.OrderRejection;
import app.myapp.network.WebDetailErrorListener;
import app.myapp.network.WebDetailRequest;
import app.myapp.network.WebDetailResponseListener;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * Web order whose unique id is in the intent. It is fetched with "view_order"; the response keeps
 * it in itemHolder and, while it awaits payment, adds MyAppWebPaymentFragment.
 */
public class MyAppWebDetailActivity extends LocaleActivity {

    public static final int DEFAULT_FLAG = 0;

    public AppPrefs session;

    public String selectedWebId;

    /**
     * Null until the order arrives; a non-null value marks the load as done for onStop and
     * onSaveInstanceState.
     */
    public OrderRejection itemHolder;

    public WebDetailRequest request;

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

        session = new AppPrefs(this);
        selectedWebId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_web_id");

        // On first creation, or when the previous instance was stopped before the order arrived;
        // otherwise the FragmentManager restores the fragment.
        if (savedInstanceState == null || savedInstanceState.getBoolean(KEY_ORDER_PENDING)) {
            loadOrder();
        }
    }

    private static final String KEY_ORDER_PENDING = "view_order_pending";

    private boolean reloadOnStart;

    /**
     * Each call replaces request with a new one. Offline it only shows a toast and leaves request
     * unchanged, so on a first load nothing is retried on start.
     */
    private void loadOrder() {
        if (AppUtils.isNetworkConnected(this)) {
            request = new WebDetailRequest(
                    this,
                    com.android.volley.Request.Method.POST,
                    "https://www.appmaker.example/api/v3/web/view_order.php",
                    new WebDetailResponseListener(this),
                    new WebDetailErrorListener(this)
            );
            AppController.getInstance().addRequest(request, "view_order");
        } else {
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (reloadOnStart) {
            // Cleared before loadOrder so one start triggers at most one reload.
            reloadOnStart = false;
            loadOrder();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Example: stopped mid-load, request is set and itemHolder null, so true is saved and the
        // new instance reloads; after arrival, false. onStop keeps request set after cancelling,
        // so either call order gives the same flag.
        outState.putBoolean(KEY_ORDER_PENDING, request != null && itemHolder == null);
    }

    /**
     * Home goes back and is consumed.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Volley delivers no callback for a cancelled request, so nothing arrives while
            // stopped.
            request.cancel();
            reloadOnStart = itemHolder == null;
        }
        super.onStop();
    }
}
