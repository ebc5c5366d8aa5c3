package com.welvevex.buataplikasiandroid.act.membership;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.locale.LocaleActivity;
import app.membership.PaymentSelectionErrorListener;
import app.membership.PaymentSelectionRequest;
import app.membership.PaymentSelectionResponseListener;
import app.model.ProductDetail;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * Payment of the membership order whose unique id is in the intent. loadPaymentDetail fetches it;
 * the response stores it in paymentPrice and shows MembershipPaymentConfirmFragment when it already
 * has a payment code, else MembershipPaymentSelectionFragment.
 */
public class MembershipPaymentSelectionActivity extends LocaleActivity {

    public static final int DEFAULT_VALUE = 0;

    public AppPrefs loginSession;

    public String selectedUniqueId;

    public ProductDetail paymentPrice;

    public PaymentSelectionRequest request;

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

        loginSession = new AppPrefs(this);
        selectedUniqueId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");

        // Only on first creation; after recreation the FragmentManager restores the fragment.
        if (savedInstanceState == null) {
            loadPaymentDetail();
        }
    }

    /**
     * Fetches the payment of selectedUniqueId; the listeners put the matching fragment in the
     * container.
     */
    public void loadPaymentDetail() {
        if (AppUtils.isNetworkConnected(this)) {
            request = new PaymentSelectionRequest(
                    this,
                    com.android.volley.Request.Method.GET,
                    String.format("%s/%s", "https://service.example/api/v2/owner/payment", selectedUniqueId),
                    new PaymentSelectionResponseListener(this),
                    new PaymentSelectionErrorListener(this)
            );
            AppController.getInstance().addRequest(request, "view_selected_payment");
        } else {
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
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
            request.cancel();
        }
        super.onStop();
    }
}
