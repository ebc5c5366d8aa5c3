/*
 * Click listener that finishes the activity hosting its ConfirmPaymentFragment owner.
 */
package account.wallet;

import android.view.View;

public class FinishActivityClickListener implements View.OnClickListener {
    public final ConfirmPaymentFragment owner;
    public FinishActivityClickListener(ConfirmPaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }
}
