/*
 * Asks the user to confirm a top-up payment. On yes it opens the confirm-payment activity with the
 * top-up id and closes the current activity.
 */
package account.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.account.wallet.AccountWalletConfirmPaymentActivity;

import app.util2.DialogButtonColorListener;

public class TopupPaymentConfirmClickListener implements View.OnClickListener {
    public final TopupWalletPaymentFragment fragment;

    public TopupPaymentConfirmClickListener(TopupWalletPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.fragment.getContext());
        dialog.setTitle(this.fragment.getString(R.string.topup_payment_confirm_confirmation_title));
        dialog.setMessage(this.fragment.getString(R.string.topup_payment_confirm_confirmation_message));
        dialog.setPositiveButton(this.fragment.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(fragment.getContext(), AccountWalletConfirmPaymentActivity.class);
                // This extra key must match the one ConfirmPaymentFragment reads with
                // getStringExtra.
                i.putExtra("com.welvevex.buataplikasiandroid.topup_wallet", fragment.topupWallet);
                fragment.startActivity(i);
                // Finishing the current activity means Back from the confirm screen does not
                // return to this payment page.
                fragment.getActivity().finish();
            }
        });
        // A null listener just lets the dialog close on cancel.
        dialog.setNegativeButton(this.fragment.getContext().getString(R.string.cancel), null);

        AlertDialog alert = dialog.create();
        // The listener is set before show(), so it runs once the dialog appears and its buttons
        // exist.
        alert.setOnShowListener(new DialogButtonColorListener(alert, this.fragment.getContext()));
        alert.show();
    }
}
