/*
 * Opens the invoice template dialog when the add control is clicked, but only while the fragment
 * is attached to an activity. Each click creates a new dialog stored in refreshCallback and hands
 * it the app view id, the fragment as its data helper and the fragment's attachment picker. It
 * then shows the dialog as a cancelable, untitled dialog in the BottomSheetDialogTheme style.
 */
package app.myapp3;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import invoice.InvoiceTemplateDialog;

public class InvoiceAddClickListener implements View.OnClickListener {

    public final MyAppInvoiceFragment invoiceFragment;

    public InvoiceAddClickListener(MyAppInvoiceFragment f) {
        invoiceFragment = f;
    }

    @Override
    public void onClick(View v) {
        // open modal dialog
        if (invoiceFragment.getActivity() != null) {
            invoiceFragment.refreshCallback = new InvoiceTemplateDialog();

            // pass the app view ID and helpers to the dialog
            invoiceFragment.refreshCallback.appVuid = invoiceFragment.appViewId;
            invoiceFragment.refreshCallback.dataHelper = invoiceFragment;
            invoiceFragment.refreshCallback.activityLauncher = invoiceFragment.attachmentPicker;
            invoiceFragment.refreshCallback.show(invoiceFragment.getActivity().getSupportFragmentManager(),
                    "invoice_add_dialog");
            invoiceFragment.refreshCallback.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            invoiceFragment.refreshCallback.setCancelable(true);
        }
    }
}
