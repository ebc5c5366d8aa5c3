/*
 * Checkout button handler for CartServiceVariantFragment. After checking network, login and
 * payment type, it disables the button and queues a CheckoutServiceRequest whose listeners
 * re-enable the button on failure.
 */
package app.cart;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class ServiceCheckoutClickListener implements View.OnClickListener {

    public final CartServiceVariantFragment checkoutFragment;

    public ServiceCheckoutClickListener(CartServiceVariantFragment checkoutFragment) {

        this.checkoutFragment = checkoutFragment;
    }

    @Override
    public void onClick(View view) {

        String message = this.checkoutFragment.getString(R.string.form_error_empty);
        boolean success = true;

        // The checks run in order and only the first failure shows a toast; for example, being
        // offline and logged out shows only the connection message.
        if (!AppUtils.isNetworkConnected(this.checkoutFragment.getActivity())) {

            Toast.makeText(this.checkoutFragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            success = false;

        } else if (!this.checkoutFragment.session.isLoggedIn()) {

            Toast.makeText(this.checkoutFragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            success = false;

        } else if (this.checkoutFragment.cartItem.itemCount == -1) {

            // An itemCount of -1 means no payment type has been picked yet, so checkout is
            // blocked.
            Toast.makeText(this.checkoutFragment.getContext(), R.string.cart_payment_type_not_select_payment_type, Toast.LENGTH_SHORT).show();
            success = false;
        }

        if (success) {

            // Disabled before queueing so repeated taps cannot send a second checkout while one is
            // in flight.
            this.checkoutFragment.views.checkoutButton.setEnabled(false);

            this.checkoutFragment.request = new CheckoutServiceRequest(this.checkoutFragment, Request.Method.POST, "https://www.shopbuilder.example/api/v3/order/checkout_service.php", new CheckoutServiceResponseListener(this.checkoutFragment), new CheckoutServiceErrorListener(this.checkoutFragment));
            AppController.getInstance().addRequest(this.checkoutFragment.request, "checkout_service");
        }
    }
}
