/*
 * Handles the send tap on the broadcast form. When the comment field has text, it picks a
 * confirmation message from the target selected in the user spinner and shows a Yes/Cancel dialog.
 * Only Yes calls the fragment's sendBroadcast, with the typed text and "0". The dialog's buttons
 * are styled by DialogButtonColorListener when it appears.
 */
package app.myapp3;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.DialogButtonColorListener;

/**
 * Menampilkan konfirmasi sebelum mengirim push broadcast
 */
public class BroadcastConfirmClickListener implements View.OnClickListener {
    public final MyAppBroadcastFragment fragment;

    public BroadcastConfirmClickListener(MyAppBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // get input
        String input = fragment.views.comment.getText().toString();
        // Empty input does nothing at all: no dialog and no error hint.
        if (input.length() > 0) {
            // get target
            int target = fragment.views.userSpinner.getSelectedItemPosition();
            // message by target
            String message = target == 2 ? fragment.getString(
                    R.string.my_app_broadcast_confirmation_message_customer) : target == 1 ? fragment.getString(
                    R.string.my_app_broadcast_confirmation_message_driver) : target == 3 ? fragment.getString(
                            R.string.my_app_broadcast_confirmation_message_partner) : fragment.getString(
                                    R.string.my_app_broadcast_confirmation_message);
            // dialog confirmation
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                    fragment.getContext());
            dialogBuilder.setTitle(fragment.getString(
                    R.string.my_app_broadcast_confirmation_title));
            // The message chosen above depends on the spinner position: 2 gives the customer text,
            // 1 the driver text and 3 the partner text. Any other position, such as 0, gives the
            // general text.
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton(fragment.getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        // The text was captured when the dialog was built, so editing the field
                        // while the dialog is open does not change what is sent.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // send broadcast
                            MyAppBroadcastFragment.sendBroadcast(fragment, input, "0");
                        }
                    });
            // A null listener means Cancel only closes the dialog.
            dialogBuilder.setNegativeButton(fragment.getString(R.string.cancel),
                    null);
            AlertDialog dialog = dialogBuilder.create();
            // The listener is attached before show() so it runs when the dialog appears and its
            // buttons exist.
            dialog.setOnShowListener(
                    new DialogButtonColorListener(dialog, fragment.getContext()));
            dialog.show();
        }
    }
}
