/*
 * Click handler that asks the user to confirm a payment in an alert dialog. Choosing Yes opens the
 * confirm payment activity with the selected unique id from the payment selection activity, then
 * finishes the current activity. Cancel only closes the dialog. A listener that colours the
 * dialog's buttons is attached before the dialog is shown.
 */
package app.membership2;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipConfirmPaymentActivity;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import app.util2.DialogButtonColorListener;

public class PaymentConfirmClickListener implements View.OnClickListener {
    public final PaymentFragment fragment;

    public PaymentConfirmClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(fragment.getContext());
        dialogBuilder.setTitle(fragment.getString(R.string.membership_payment_confirm_confirmation_title));
        dialogBuilder.setMessage(fragment.getString(R.string.membership_payment_confirm_confirmation_message));

        dialogBuilder.setPositiveButton(fragment.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Acts only when the payment selection activity is the host, because the unique id
                // is read from it; with any other host, Yes just closes the dialog.
                if (fragment.getActivity() instanceof MembershipPaymentSelectionActivity) {
                    Intent intent = new Intent(fragment.getContext(), MembershipConfirmPaymentActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", ((MembershipPaymentSelectionActivity) fragment.getActivity()).selectedUniqueId);

                    fragment.startActivity(intent);
                    // getActivity returns null once the fragment is detached, so it is checked
                    // before finish is called.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().finish();
                    }
                }
            }
        });

        // A null listener still lets the Cancel button dismiss the dialog.
        dialogBuilder.setNegativeButton(fragment.getContext().getString(R.string.cancel), null);

        androidx.appcompat.app.AlertDialog orderDialog = dialogBuilder.create();
        // Set before show so it runs when the dialog first appears and its buttons exist.
        orderDialog.setOnShowListener(new DialogButtonColorListener(orderDialog, fragment.getContext()));
        orderDialog.show();
    }
}
