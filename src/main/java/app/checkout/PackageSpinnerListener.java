/*
 * Selection handler for the web-package spinner that CheckoutResponseListener builds. After the
 * first callback, it copies the chosen package's type and num onto the checkout fragment and
 * fetches the checkout again. On every callback it switches the info text, using the free-domain
 * wording for position 2.
 */
package app.checkout;

import android.view.View;
import android.widget.AdapterView;

import com.welvevex.buataplikasiandroid.R;

public class PackageSpinnerListener implements AdapterView.OnItemSelectedListener{
    public final CheckoutResponseListener listener;
    /**
     * Boxed Boolean, set to false in the constructor and unboxed on each selection.
     */
    public Boolean initialized;

    public PackageSpinnerListener(CheckoutResponseListener checkoutResponseListener) {
        listener = checkoutResponseListener;
        initialized = false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first callback only marks the listener as ready; later selections reload the checkout.
        if (initialized) {
            // position indexes orderItems directly, so the spinner's adapter must be backed by
            // that same list, as CheckoutResponseListener sets it up.
            listener.owner.paymentType = listener.owner.orderItems.get(position).type;
            listener.owner.orderNum = listener.owner.orderItems.get(position).num;

            listener.owner.fetchCheckout();
        } else {
            initialized = true;
        }

        // For example, the third entry (position 2) shows the free-domain text, while positions 0
        // and 1 show the standard text, including on the first ignored callback.
        if (position == 2) {
            listener.owner.views.webInfo.setText(R.string.fragment_checkout_domain_info_access_web_free_domain);
        } else {
            listener.owner.views.webInfo.setText(R.string.fragment_checkout_domain_info_access_web);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
