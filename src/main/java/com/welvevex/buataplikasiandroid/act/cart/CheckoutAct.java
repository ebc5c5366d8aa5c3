package com.welvevex.buataplikasiandroid.act.cart;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.locale.LocaleActivity;

import app.model.Order;

import app.session.AppPrefs;

import app.util2.AppUtils;

import cart.CheckoutErrorListener;
import cart.CheckoutRequest;
import cart.CheckoutResponseListener;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import com.android.volley.toolbox.StringRequest;

/**
 * Loads checkout details for the order id passed in the intent.
 */
public class CheckoutAct extends LocaleActivity {
    public static final int requestCode = 0;

    public Order checkoutModel;

    public String orderId;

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

        if (savedInstanceState == null) {
            // This is read only on first creation. A recreated activity keeps orderId null and
            // sends no request.
            orderId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");

            if (AppUtils.isNetworkConnected(this)) {
                // session stays null when offline or when the activity is recreated.
                session = new AppPrefs(this);

                if (session.isLoggedIn()) {
                    // get order info
                    final String url = "https://www.app-backend.example/api/v3/order/view_checkout.php";
                    pendingRequest = new CheckoutRequest(this, 1, url,
                            new CheckoutResponseListener(this), new CheckoutErrorListener(this));
                    AppController.getInstance().addRequest(pendingRequest, "view_checkout");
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
        // Cancelled on stop. Returning to the activity does not resend it, because only onCreate
        // issues the request.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }
}
