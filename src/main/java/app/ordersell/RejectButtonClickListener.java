/*
 * Checks the reject note. When the note is filled, the device is online and the user is logged in,
 * it asks for confirmation in an alert dialog whose buttons hand off to the confirm and cancel
 * listeners. Each failed check shows an error on the note field or a toast instead.
 */
package app.ordersell;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util.DialogUtils;
import app.util2.AppUtils;

public class RejectButtonClickListener implements View.OnClickListener {
    public final OrderSellRejectFragment order;

    public RejectButtonClickListener(OrderSellRejectFragment order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Submit is disabled first to block double taps. Every path that doesn't open the dialog
        // re-enables it; after that, the cancel button, cancelling the dialog and the reject reply listeners do.
        order.views.rejectButton.setEnabled(false);
        Boolean valid = true;

        // form_error_empty is a format string; the note label is substituted into it below to
        // build the error shown on the field.
        String errorMsg = order.getString(R.string.form_error_empty);
        String noteLabel = order.getString(R.string.order_sell_reject_note);
        String note = order.views.rejectNote.getText().toString();

        // Only an empty note fails this check; a note made only of spaces has a length above zero
        // and passes.
        if (note.length() == 0) {
            order.views.rejectNoteLayout.setError(String.format(errorMsg, noteLabel));
            valid = false;
        }

        if (valid) {
            // Connectivity is checked before login, so when both fail only the no-connection toast
            // appears.
            if (AppUtils.isNetworkConnected(order.getActivity())) {
                if (order.session.isLoggedIn()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(order.getContext());
                    String title = order.getString(R.string.order_sell_reject_confirmation_title);
                    builder.setTitle(title);

                    String confirmMessage = order.getString(R.string.order_sell_reject_confirmation_message);
                    builder.setMessage(confirmMessage);

                    // The Yes button hands off to RejectConfirmClickListener, which reads the note
                    // from the field again and sends the reject request.
                    builder.setPositiveButton(order.getString(R.string.yes), new RejectConfirmClickListener(order));
                    builder.setNegativeButton(order.getString(R.string.cancel), new RejectCancelClickListener(order));
                    builder.setOnCancelListener(DialogUtils.cancelAsNegative(new RejectCancelClickListener(order)));

                    AlertDialog dialog = builder.create();
                    DialogUtils.show(dialog, order.getContext());
                } else {
                    Toast.makeText(order.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    order.views.rejectButton.setEnabled(true);
                }
            } else {
                Toast.makeText(order.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                order.views.rejectButton.setEnabled(true);
            }
        } else {
            order.views.rejectButton.setEnabled(true);
        }
    }
}
