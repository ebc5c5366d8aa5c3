/*
 * Validates a tap on the checkout button of the cart header screen and starts the checkout POST
 * only if every check passes. The checks run in order and stop at the first failure, each with its
 * own toast: a header must be selected, at least one of its items must be checked, the network
 * must be reachable, and the user must be logged in. On success, the request is stored on the
 * fragment and queued under the tag "checkout", and its response and error listeners take over.
 */
package app.cart;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.ShopItem;
import app.util2.AppUtils;

public class CheckoutButtonListener implements View.OnClickListener {
    public final CartHeaderFragment fragment;

    public CheckoutButtonListener(@NonNull CartHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Boolean valid = Boolean.TRUE;
        // The adapter reports -1 in selectedPosition when no header is chosen.
        int selectedIndex = fragment.adapter.selectedPosition;
        if (selectedIndex == -1) {
            Toast.makeText(fragment.getContext(), R.string.cart_header_no_select_error, Toast.LENGTH_SHORT).show();
            valid = Boolean.FALSE;
        } else {
            ArrayList<ShopItem> items = fragment.cartHeaders.get(selectedIndex).items;

            Boolean anyChecked = Boolean.FALSE;
            int size = items.size();
            // The loop scans every item without breaking out early, and a single checked item is
            // enough to pass.
            for (int i = 0; i < size; i++) {
                if (items.get(i).checked) {
                    anyChecked = Boolean.TRUE;
                }
            }

            if (!anyChecked) {
                Toast.makeText(fragment.getContext(), R.string.cart_header_no_product_error, Toast.LENGTH_SHORT).show();
                valid = Boolean.FALSE;
            } else if (!AppUtils.isNetworkConnected(fragment.getActivity())) {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                valid = Boolean.FALSE;
            } else if (!fragment.progressDialog.isLoggedIn()) {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                valid = Boolean.FALSE;
            }
        }

        if (valid) {
            // The button is disabled before the request is queued so further taps are ignored;
            // nothing in this class turns it back on.
            fragment.viewHolder.checkoutButton.setEnabled(false);
            fragment.request = new CartRequest(fragment, com.android.volley.Request.Method.POST, "https://www.appbuilder.example/api/v3/cart/checkout.php",
                    new CheckoutCartResponseListener(fragment),
                    new CartCheckoutErrorListener(fragment));
            AppController.getInstance().addRequest(fragment.request, "checkout");
        }
    }
}
