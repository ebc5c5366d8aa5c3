/*
 * Bottom sheet that asks the user to confirm payment of an invoice. The caller sets the invoice
 * id, payment method, payment mode, balance flag and invoice fragment before showing it. The view
 * shows the balance option only when the mode is 1 and balance is enabled. Radio changes and the
 * confirm tap go to listeners that hold this sheet and read these fields from it.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.RadioGroupPlus;

import app.myapp3.InvoicePreviewFragment;

public class PaymentConfirmDialog extends BottomSheetDialogFragment {

    public long invoiceId;
    public int paymentMethod;
    /**
     * Defaults to 0, which hides the balance option unless the caller sets it to 1.
     */
    public int paymentMode = 0;
    /**
     * False by default; it must be true together with mode 1 for the balance row to appear.
     */
    public boolean balanceEnabled = false;
    public InvoicePreviewFragment invoice;
    public PaymentConfirmViews views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invoice_confirm_payment, container, false);
        // The holder is kept both in the field and as the root view's tag.
        view.setTag(views = new PaymentConfirmViews(view));

        // For example, mode 1 with the balance flag false, or mode 0 with it true, both hide the
        // balance row.
        if (paymentMode == 1 && balanceEnabled) {
            views.balanceLayout.setVisibility(View.VISIBLE);
        } else views.balanceLayout.setVisibility(View.GONE);

        views.paymentGroup.setOnCheckedChangeListener(new RadioModeListener(this));
        views.confirmButton.setOnClickListener(new ConfirmInvoiceClickListener(this));

        return view;
    }

    public static class PaymentConfirmViews {
        public final RadioGroupPlus paymentGroup;
        public final RadioButton balanceCheck, cashCheck, transferCheck;
        public final RelativeLayout balanceLayout;
        public final Button confirmButton;

        public PaymentConfirmViews(View view) {
            paymentGroup = view.findViewById(R.id.confirm_payment);

            balanceLayout = view.findViewById(R.id.confirm_balance_layout);
            balanceCheck = view.findViewById(R.id.confirm_balance_check);
            RelativeLayout cashLayout = view.findViewById(R.id.confirm_cash_layout);
            cashCheck = view.findViewById(R.id.confirm_cash_check);
            RelativeLayout transferLayout = view.findViewById(R.id.confirm_transfer_layout);
            transferCheck = view.findViewById(R.id.confirm_transfer_check);

            confirmButton = view.findViewById(R.id.confirm_button);
        }
    }
}
