/*
 * Fetches the cart header for a logged-in user by posting a request whose listeners receive this
 * activity. If the device is offline or the user is logged out, it shows a toast and sends
 * nothing. The request in flight is kept in pendingRequest, so onStop can cancel it and onRestart
 * can send a new one when the cancelled request never got a response.
 */
package com.welvevex.buataplikasiandroid.act.cart;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.locale.LocaleActivity;

import app.model.OrderInfo;

import app.session.AppPrefs;

import app.util2.AppUtils;

import cart.CartHeaderErrorListener;
import cart.CartHeaderRequest;
import cart.CartHeaderResponseListener;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import com.android.volley.toolbox.StringRequest;

public class CartHeaderAct extends LocaleActivity {
    public static final int requestCode = 0;

    public ArrayList<OrderInfo> items;

    public StringRequest pendingRequest;
    public AppPrefs session;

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

        // items starts null in every new instance and is not set before this point, so a recreated
        // activity loads again too.
        if (savedInstanceState == null || items == null) {
            if (AppUtils.isNetworkConnected(this)) {
                // session is created only when online; offline it stays null.
                session = new AppPrefs(this);

                if (session.isLoggedIn()) {
                    loadCartHeader();
                } else {
                    Toast.makeText(this, R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStop() {
        // Cancelled on stop. onRestart sends it again if no response had been delivered.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Only a request that onStop cancelled before any response arrived is resent. One that
        // already delivered a response is left alone.
        if (pendingRequest != null && pendingRequest.isCanceled()
                && !pendingRequest.hasHadResponseDelivered()) {
            loadCartHeader();
        }
    }

    private void loadCartHeader() {
        final String url = "https://www.app-backend.example/api/v3/cart/header.php";
        pendingRequest = new CartHeaderRequest(this, com.android.volley.Request.Method.POST, url,
                new CartHeaderResponseListener(this), new CartHeaderErrorListener(this));
        // The request is queued under the tag "cart_header".
        AppController.getInstance().addRequest(pendingRequest, "cart_header");
    }
}
