/*
 * Top-up button handler that checks the amount field, then asks for confirmation in an AlertDialog
 * showing the amount with locale grouping; Yes is wired to TopupClickListener and No to
 * DismissDialogListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.Locale;

public class TopUpClickListener3 implements View.OnClickListener {

    public final TopupWalletDialog fragment;

    public TopUpClickListener3(TopupWalletDialog fragment)  {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty field shows the warning and returns before any dialog is built.
        if(this.fragment.holder.amountField.getText() != null && this.fragment.holder.amountField.getText().toString().isEmpty()) {
            Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.my_app_setting_topup_jagel_wallet_message_warning), Toast.LENGTH_SHORT).show();
            return;
        }
        TopupWalletDialog fragment = this.fragment;
        String title = fragment.getString(R.string.my_app_setting_topup_title);
        int amount;
        try {
            // Text that is not a whole number within int range, such as 12.5 or 3000000000, shows
            // the same warning instead of a dialog.
            amount = Integer.parseInt(this.fragment.holder.amountField.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.my_app_setting_topup_jagel_wallet_message_warning), Toast.LENGTH_SHORT).show();
            return;
        }
        // The amount is grouped for the default locale, e.g. 50000 becomes 50,000 in English or
        // 50.000 in Indonesian, then placed into the message format.
        String message = String.format(Locale.getDefault(), this.fragment.getString(R.string.my_app_setting_topup_message), NumberFormat.getNumberInstance(Locale.getDefault()).format(amount));
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(fragment.getString(R.string.topup_wallet_dialog_yes), new TopupClickListener(fragment));
        builder.setNegativeButton(fragment.getString(R.string.topup_wallet_dialog_no), new DismissDialogListener(fragment));
        builder.create().show();
    }
}
