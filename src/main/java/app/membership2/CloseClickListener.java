/*
 * Click handler that closes the confirm-payment screen by finishing the host activity; the
 * fragment must still be attached.
 */
package app.membership2;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final ConfirmPaymentFragment fragment;

    public CloseClickListener(ConfirmPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
