/*
 * Confirmation dialog shown before an invoice payment. onCreateView inflates the layout, picks the
 * texts by invoiceType, and wires close, cancel and confirm listeners that each receive this
 * dialog. invoiceType and balance are read only in onCreateView, so they must be set before it
 * runs. onResume then sizes the window.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.Locale;

import app.myapp3.InvoicePreviewFragment;

public class ConfirmInvoiceDialog extends DialogFragment {
    public InvoicePreviewFragment session;
    /**
     * Selects the texts: 1 is transfer, 2 is cash and 3 is balance; any other value leaves the
     * layout's default texts.
     */
    public int invoiceType;
    /**
     * Used only when invoiceType is 3, where it is formatted into the balance message.
     */
    public long balance;
    public ConfirmInvoiceViews views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_confirm_invoice, container, false);
        views = new ConfirmInvoiceViews(layout);
        layout.setTag(views);

        if (getDialog() != null) {
            // requestFeature must run before the window's content is set, which is why it happens
            // here while the view is still being built.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
        }

        switch (invoiceType) {
            case 1: {
                views.messageView.setText(R.string.dialog_invoice_confirm_message_transfer);
                break;
            }
            case 2: {
                views.messageView.setText(R.string.dialog_invoice_confirm_message_cash);
                break;
            }
            case 3: {
                views.titleView.setText(R.string.dialog_invoice_confirm_message_balance_title);
                // The balance is grouped per locale before insertion, e.g. 1500000 becomes
                // "1,500,000" in an English locale, and fromHtml renders any markup in the string
                // resource.
                Spanned html = Html.fromHtml(String.format(Locale.getDefault(), getString(R.string.dialog_invoice_confirm_message_balance), NumberFormat.getNumberInstance(Locale.getDefault()).format(balance)));
                views.messageView.setText(html);
                views.confirmButton.setText(R.string.dialog_invoice_confirm_button);
                break;
            }
        }

        views.closeIcon.setOnClickListener(new ConfirmInvoiceCloseIconListener(this));
        views.cancelButton.setOnClickListener(new ConfirmInvoiceCancelListener(this));
        views.confirmButton.setOnClickListener(new ConfirmPaymentClickListener(this));
        return layout;
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Setting the window size on each resume makes the dialog fill the screen width while
            // its height follows the content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

    public static class ConfirmInvoiceViews {
        public final ImageView closeIcon;
        public final Button cancelButton;
        public final Button confirmButton;
        public final TextView titleView;
        public final TextView messageView;

        public ConfirmInvoiceViews(View view) {
            closeIcon = view.findViewById(R.id.close_dialog);
            cancelButton = view.findViewById(R.id.dialog_cancel);
            confirmButton = view.findViewById(R.id.dialog_confirm);
            messageView = view.findViewById(R.id.invoice_confirm_message);
            titleView = view.findViewById(R.id.invoice_confirm_title);
        }
    }
}
