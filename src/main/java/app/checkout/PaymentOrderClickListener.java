/*
 * Submits the payment order on click. The pay button is disabled first so a second tap cannot
 * submit again. When online and logged in, a POST PaymentOrderRequest is stored as the fragment's
 * pendingRequest and queued, with PaymentResponseListener and PaymentErrorListener as callbacks.
 * If either check fails, a toast is shown and the button is re-enabled.
 */
package app.checkout;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.util2.AppUtils;

public class PaymentOrderClickListener implements View.OnClickListener {
    public final CheckoutDomainFragment owner;

    public PaymentOrderClickListener(CheckoutDomainFragment checkoutDomainFragment) {
        owner = checkoutDomainFragment;
    }

    @Override
    public void onClick(View v) {
        owner.views.paymentButton.setEnabled(false);

        if (AppUtils.isNetworkConnected(owner.getActivity())) {
            if (owner.session.isLoggedIn()) {
                String orderUrl = "https://app.builder.example/api/v2/owner/order-web/order-payment";
                // Replaces any earlier pendingRequest on the fragment with this one.
                owner.pendingRequest = new PaymentOrderRequest(owner, Request.Method.POST, orderUrl, new PaymentResponseListener(owner), new PaymentErrorListener(owner));

                AppController.getInstance().addRequest(owner.pendingRequest, "web_payment");
            } else {
                Toast.makeText(owner.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                owner.views.paymentButton.setEnabled(true);
            }
        } else {
            Toast.makeText(owner.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            owner.views.paymentButton.setEnabled(true);
        }
    }
}
