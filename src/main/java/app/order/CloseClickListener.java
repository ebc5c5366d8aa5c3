/*
 * Closes the whole hosting activity, not just the confirm-payment fragment, when the attached view
 * is clicked.
 */
package app.order;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final OrderConfirmPaymentFragment fragment;

    public CloseClickListener(OrderConfirmPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
