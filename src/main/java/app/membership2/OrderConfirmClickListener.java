/*
 * Positive-button handler for the order confirmation dialog. Online, it queues a POST order
 * request carrying the chosen month price, year price and month duration; offline, it shows a
 * no-connection toast.
 */
package app.membership2;

import android.content.DialogInterface;
import android.widget.Toast;

import app.session.AppPrefs;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class OrderConfirmClickListener implements DialogInterface.OnClickListener {

    /**
     * Captured when showOrderConfirmDialog builds the dialog, so the order uses the prices that
     * the caller passed, not values read at click time.
     */
    public final int priceMonth;
    public final int priceYear;
    public final int monthDuration;
    public final MembershipPricingFragment fragment;

    public OrderConfirmClickListener(MembershipPricingFragment fragment, int priceMonth, int priceYear, int monthDuration) {
        this.fragment = fragment;
        this.priceMonth = priceMonth;
        this.priceYear = priceYear;
        this.monthDuration = monthDuration;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int priceMonth = this.priceMonth;
        int priceYear = this.priceYear;
        int monthDuration = this.monthDuration;

        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            // Rebuilds the session first so the order request is built from the current stored
            // credentials.
            fragment.session = new AppPrefs(fragment.getActivity());
            // Stored as pendingRequest so the fragment's onStop cancels it. Success and failure go
            // to separate listeners that both receive the fragment.
            fragment.pendingRequest = new MembershipPricingOrderRequest(fragment, com.android.volley.Request.Method.POST, "https://www.appstudio.example/api/v3/membership/order.php",new MembershipOrderSuccessListener(fragment),new PricingOrderErrorListener(fragment),priceMonth, priceYear, monthDuration);
            AppController.getInstance().addRequest(fragment.pendingRequest, "membership_order");
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        // The dialog closes whether or not the request was sent.
        dialog.dismiss();
    }
}
