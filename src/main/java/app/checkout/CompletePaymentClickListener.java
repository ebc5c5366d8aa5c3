/*
 * On click, opens CompletePaymentActivity with the confirmation fragment's selectedUniqueId. It
 * then finishes the hosting activity, so pressing back does not return to the confirmation screen.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.web.CompletePaymentActivity;

public class CompletePaymentClickListener implements View.OnClickListener {
    public final ConfirmationFragment owner;

    public CompletePaymentClickListener(ConfirmationFragment confirmationFragment) {
        owner = confirmationFragment;
    }

    @Override
    public void onClick(View v) {
        Intent completePaymentIntent = new Intent(owner.getContext(), CompletePaymentActivity.class);
        completePaymentIntent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", owner.selectedUniqueId);
        owner.startActivity(completePaymentIntent);
        owner.getActivity().finish();
    }
}
