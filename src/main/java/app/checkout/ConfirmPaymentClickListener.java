/*
 * Asks the user to confirm a payment. On yes, it opens ConfirmPaymentActivity for the fragment's
 * order and closes the current activity. onClick builds the title, the message and the yes button.
 * AlertDialogs.createDialog then completes the dialog with the cancel label, and DialogUtils.show
 * displays it against the fragment's context.
 */
package app.checkout;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.web.ConfirmPaymentActivity;

import app.util.AlertDialogs;
import app.util.DialogUtils;

public class ConfirmPaymentClickListener implements View.OnClickListener {
    public final CompletePaymentFragment fragment;

    public ConfirmPaymentClickListener(CompletePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.fragment.context);
        builder.setTitle(this.fragment.getString(R.string.my_app_web_payment_confirm_confirmation_title));
        builder.setMessage(this.fragment.getString(R.string.my_app_web_payment_confirm_confirmation_message));
        builder.setPositiveButton(this.fragment.context.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The outer class is named in full because inside this anonymous listener a bare
                // this refers to the dialog listener, not the click listener.
                Intent intent = new Intent(ConfirmPaymentClickListener.this.fragment.getContext(), ConfirmPaymentActivity.class);
                // The order is identified only by the fragment's orderId. It is sent with a fixed
                // type value of 2 under the selected_type key.
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", ConfirmPaymentClickListener.this.fragment.orderId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_type", 2);
                ConfirmPaymentClickListener.this.fragment.startActivity(intent);
                // finish runs right after startActivity, so pressing back from the confirm screen
                // does not return to this payment screen. getActivity returns null once the
                // fragment is detached.
                ConfirmPaymentClickListener.this.fragment.getActivity().finish();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = AlertDialogs.createDialog(this.fragment.context, R.string.cancel, builder, null);
        DialogUtils.show(alertDialog, this.fragment.getContext());
    }
}
