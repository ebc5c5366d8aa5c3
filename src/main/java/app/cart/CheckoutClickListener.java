/*
 * Validates the cart's checkout state when the checkout button is pressed, and sends the checkout
 * POST if it passes. The checks run in a fixed order, and only the first failure is reported as a
 * toast. When all checks pass, the button is disabled and the request is stored in the fragment's
 * pendingRequest. The request is then queued through AppController with hourly retry under the tag
 * "checkout".
 */
package app.cart;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util.ViewUtils;
import app.util2.AppUtils;

public class CheckoutClickListener implements View.OnClickListener {

    public final CartFragment fragment;

    public CheckoutClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Set only when every check passes; otherwise a toast explains what is missing
        boolean canCheckout = false;
        if (this.fragment.checkout.totalItem == 0) {
            ViewUtils.showToast(this.fragment, R.string.cart_expedition_no_item, 0);
        } else if (this.fragment.checkout.districtName == null) {
            ViewUtils.showToast(this.fragment, R.string.cart_expedition_not_select_address, 0);
        } else if (this.fragment.checkout.invoiceNo == null && this.fragment.checkout.useExpedition == 1) {
            ViewUtils.showToast(this.fragment, R.string.cart_expedition_not_select_expedition, 0);
        } else if (this.fragment.checkout.trackingNo == null && this.fragment.checkout.useExpedition == 1 && !this.fragment.checkout.invoiceNo.startsWith("COD (")) {
            ViewUtils.showToast(this.fragment, R.string.cart_expedition_not_select_expedition_type, 0);
        } else if (!AppUtils.isNetworkConnected(this.fragment.getActivity())) {
            ViewUtils.showToast(this.fragment, R.string.no_connection_error, 0);
        } else if (!this.fragment.session.isLoggedIn()) {
            ViewUtils.showToast(this.fragment, R.string.not_login_error, 0);
        } else if (this.fragment.checkout.itemCount == -1 && this.fragment.checkout.useExpedition == 1 && !this.fragment.checkout.invoiceNo.startsWith("COD (")) {
            if (this.fragment.checkout.shipping == null) {
                canCheckout = true;
            } else {
                ViewUtils.showToast(this.fragment, R.string.cart_payment_type_not_select_payment_type, 0);
            }
        } else if (this.fragment.checkout.itemCount == -1 && this.fragment.checkout.useExpedition == 0) {
            ViewUtils.showToast(this.fragment, R.string.cart_payment_type_not_select_payment_type, 0);
        } else {
            canCheckout = true;
        }
        if (canCheckout) {
            // The button is disabled before queueing, so further taps cannot send another request
            // while this one is outstanding.
            this.fragment.views.checkoutButton.setEnabled(false);
            this.fragment.pendingRequest = new CheckoutParamsRequest(fragment,
                    com.android.volley.Request.Method.POST,
                    "https://www.appmaker.example/api/v3/order/checkout.php",
                    new CartOrderCheckoutResponseListener(this.fragment),
                    new CartOrderCheckoutErrorListener(this.fragment));
            AppController.getInstance().addRequestWithHourlyRetry(
                    this.fragment.pendingRequest,
                    "checkout");
        }
    }

}
