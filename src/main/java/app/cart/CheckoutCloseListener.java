/*
 * Click handler that closes the host activity of the given checkout fragment when the bound view
 * is tapped.
 */
package app.cart;

import android.view.View;

public class CheckoutCloseListener implements View.OnClickListener {
    public final CheckoutNewFragment fragment;

    public CheckoutCloseListener(CheckoutNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
