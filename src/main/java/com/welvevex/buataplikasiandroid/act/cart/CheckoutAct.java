/*
 * Shows the checkout for the order whose id arrives in the launching intent, by posting a checkout
 * request whose listeners get this activity. Any fragment restored into the container is dropped
 * first, and the request is sent on every creation. pendingRequest holds the request in flight:
 * onStop cancels it, and onRestart resends when the cancelled request had no response. When
 * offline or logged out, a toast is shown and no request is made.
 */
package com.welvevex.buataplikasiandroid.act.cart;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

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

public class CheckoutAct extends LocaleActivity {
    public static final int requestCode = 0;

    /**
     * Not assigned in this class; it is left to code holding this activity, such as the checkout
     * listeners.
     */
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

        // A restored checkout fragment has no checkoutModel yet, so it is removed; the response
        // adds a new one.
        final Fragment restored = getSupportFragmentManager().findFragmentById(R.id.container);
        if (restored != null) {
            // commitNow removes the fragment at once, so the container is empty before the new
            // request is sent rather than after some later pending transaction.
            getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        }

        // This is read on every creation, including when the activity is recreated.
        orderId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        // Unlike the fragment setup in the cart screens, the request is not guarded by
        // savedInstanceState, so every recreation fetches the checkout again.
        sendCheckoutRequest();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The resend happens only when onStop cancelled the request before any response was
        // delivered, so a finished request is not repeated.
        if (pendingRequest != null && pendingRequest.isCanceled()
                && !pendingRequest.hasHadResponseDelivered()) {
            sendCheckoutRequest();
        }
    }

    private void sendCheckoutRequest() {
        if (AppUtils.isNetworkConnected(this)) {
            // session stays null when offline.
            session = new AppPrefs(this);

            if (session.isLoggedIn()) {
                // get order info
                final String url = "https://www.app-backend.example/api/v3/order/view_checkout.php";
                // The request is built after orderId is read in onCreate, so the listeners and
                // request can use it through this activity.
                pendingRequest = new CheckoutRequest(this, com.android.volley.Request.Method.POST, url,
                        new CheckoutResponseListener(this), new CheckoutErrorListener(this));
                // Queued under the tag "view_checkout".
                AppController.getInstance().addRequest(pendingRequest, "view_checkout");
            } else {
                Toast.makeText(this, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        // Cancelled on stop. Returning to the activity resends it from onRestart if no response
        // had arrived.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }
}
