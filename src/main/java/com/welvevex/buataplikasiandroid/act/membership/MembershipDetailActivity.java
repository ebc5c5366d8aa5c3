/*
 * Fetches one membership order on first creation and leaves its display to the response listener.
 * The activity keeps the id, the order and the request in public fields, and cancels the request
 * in onStop. When offline, only a toast appears and nothing is fetched.
 */
package com.welvevex.buataplikasiandroid.act.membership;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.locale.LocaleActivity;
import app.membership.MembershipDetailErrorListener;
import app.membership.MembershipDetailRequest;
import app.membership.MembershipDetailResponseListener;
import app.model.RejectedOrder;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * Membership order whose unique id is in the intent. It is fetched with "view_premium"; the
 * response keeps it in paymentDetail and, while it awaits payment, adds PaymentFragment.
 */
public class MembershipDetailActivity extends LocaleActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Created on every onCreate, recreation included.
     */
    public AppPrefs loginSession;

    /**
     * Null when the intent lacks the extra.
     */
    public String selectedUniqueId;

    /**
     * Stays null until the response arrives.
     */
    public RejectedOrder paymentDetail;

    /**
     * Null if no request was sent, which onStop checks for.
     */
    public MembershipDetailRequest request;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // act_default supplies the toolbar looked up below.
        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        loginSession = new AppPrefs(this);
        // Assigned before the request is built below.
        selectedUniqueId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");

        // Only on first creation; after recreation the FragmentManager restores the fragment.
        if (savedInstanceState == null) {
            // There is no retry when offline, so the screen stays without content.
            if (AppUtils.isNetworkConnected(this)) {
                request = new MembershipDetailRequest(
                        this,
                        com.android.volley.Request.Method.POST,
                        "https://www.appmaker.example/api/v3/membership/view_premium.php",
                        new MembershipDetailResponseListener(this),
                        new MembershipDetailErrorListener(this)
                );
                // Queued through the shared AppController under the tag view_premium.
                AppController.getInstance().addRequest(request, "view_premium");
            } else {
                Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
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
            // Volley delivers nothing for a cancelled request, so no listener runs after the
            // activity has stopped.
            request.cancel();
        }
        super.onStop();
    }
}
