/*
 * Bottom sheet with edit, preview, send and duplicate buttons for one invoice, plus a close icon.
 * Each button's listener is given this sheet, which carries the invoice fields and invoiceRepo.
 * The caller sets those fields before showing the sheet, since none of them is assigned here.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.welvevex.buataplikasiandroid.R;

import app.model.InvoiceSummary;
import app.myapp3.MyAppInvoiceFragment;

public class InvoiceMenuSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public String invoiceId, invoiceNumber;
    public InvoiceSummary invoice;
    public int invoiceKind;

    public Context context;
    public MyAppInvoiceFragment invoiceRepo;

    public InvoiceMenuViews views;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept from onAttach, which runs before onCreateView, so it is available to the listeners
        // that hold this sheet.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        final View mainView = inflater.inflate(R.layout.dialog_invoice_menu, container, false);

        views = new InvoiceMenuViews(mainView);
        mainView.setTag(views);

        views.editButton.setOnClickListener(new InvoiceUpdateClickListener(this));
        views.previewButton.setOnClickListener(new InvoicePreviewClickListener(this));
        views.sendButton.setOnClickListener(new InvoiceSendClickListener(this));
        views.duplicateButton.setOnClickListener(new DuplicateInvoiceClickListener(this));

        views.closeButton.setOnClickListener(new CancelClickListener(this));

        return mainView;
    }

    /**
     * Looks each button up once; the instance is kept in views and as the root view's tag.
     */
    public static class InvoiceMenuViews {
        public final Button previewButton, editButton, sendButton, duplicateButton;
        public final ImageView closeButton;

        public InvoiceMenuViews(final View view) {

            previewButton = view.findViewById(R.id.preview_invoice_button);
            editButton = view.findViewById(R.id.edit_invoice_button);
            sendButton = view.findViewById(R.id.send_invoice_button);
            duplicateButton = view.findViewById(R.id.duplicate_invoice_button);

            closeButton = view.findViewById(R.id.dialog_close);
        }
    }
}
