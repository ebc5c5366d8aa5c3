/*
 * Checks and starts the checkout for the item shown. It tests the network, then the login, then
 * that cart.itemCount is no longer -1, and only the first failing check is toasted. When all
 * checks pass, it disables the button and posts a PpobCheckoutRequest. The request is stored in
 * the fragment's request field, so onStop can cancel it.
 */
package app.cart;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.util2.AppUtils;

public class PpobCheckoutClickListener implements View.OnClickListener {
    public final CartPpobFragment ppobFragment;

    public PpobCheckoutClickListener(CartPpobFragment ppobFragment) {
        this.ppobFragment = ppobFragment;
    }

    @Override
    public void onClick(View view) {

        boolean proceed = true;

        if (!AppUtils.isNetworkConnected(ppobFragment.getActivity())) {
            Toast.makeText(ppobFragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            proceed = false;
        }
        else if (!ppobFragment.session.isLoggedIn()) {
            Toast.makeText(ppobFragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            proceed = false;
        }
        else {
            // -1 is the value onCreateView sets, so this blocks checkout until something changes
            // itemCount.
            if (ppobFragment.cart.itemCount == -1) {
                Toast.makeText(ppobFragment.getContext(), R.string.cart_payment_type_not_select_payment_type, Toast.LENGTH_SHORT).show();
                proceed = false;
            }
        }

        if (proceed) {
            // Disabling blocks double submission; the error listener and the error and
            // JSON-failure paths of the response listener enable it again.
            ppobFragment.views.checkoutButton.setEnabled(false);
            ppobFragment.request = new PpobCheckoutRequest(ppobFragment,
                com.android.volley.Request.Method.POST,
                "https://www.appmaker.example/api/v3/order/checkout_ppob.php",
                new PpobCheckoutResponseListener(ppobFragment),
                new PpobCheckoutErrorListener(ppobFragment));

            // Once request holds the checkout, onStart no longer resends the item load, because
            // request is no longer a DigitalViewItemRequest.
            AppController.getInstance().addRequest(ppobFragment.request, "checkout_digital");
        }
    }
}
