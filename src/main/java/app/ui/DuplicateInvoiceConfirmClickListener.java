/*
 * Confirm handler for duplicating an invoice. It reads the quantity and the selected type position
 * from the dialog. If the device is online and logged in, it queues a POST on the invoice fragment
 * whose URL embeds the invoice type, with response and error listeners bound to that fragment. The
 * dialog is dismissed whether or not a request is sent.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.myapp3.AppListRequest;
import app.myapp3.DuplicateInvoiceErrorListener;
import app.myapp3.DuplicateInvoiceResponseListener;
import app.myapp3.MyAppInvoiceFragment;
import app.util2.AppUtils;

public class DuplicateInvoiceConfirmClickListener implements View.OnClickListener {
    public final DuplicateInvoiceDialogFragment owner;

    public DuplicateInvoiceConfirmClickListener(DuplicateInvoiceDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MyAppInvoiceFragment invoiceFragment = owner.invoiceFragment;
        String type = owner.invoiceType;
        // The quantity field must hold a plain integer; empty or non-numeric text makes parseInt
        // throw before any network check or dismissal.
        int quantity = Integer.parseInt(owner.holder.quantityView.getText().toString());
        int position = owner.holder.typeSpinner.getSelectedItemPosition();

        if (AppUtils.isNetworkConnected(invoiceFragment.getActivity())) {
            if (invoiceFragment.loginSession.isLoggedIn()) {
                // The URL is base/type/duplicate, so type abc gives .../header/abc/duplicate; the
                // request is stored on the fragment as activeRequest.
                invoiceFragment.activeRequest = new AppListRequest(invoiceFragment, Request.Method.POST, String.format("%s/%s/%s", "https://app.appbuilder.example/api/v2/owner/myinvoice/header", type, "duplicate"), new DuplicateInvoiceResponseListener(invoiceFragment), new DuplicateInvoiceErrorListener(invoiceFragment), quantity, position);
                AppController.getInstance().addRequest(invoiceFragment.activeRequest, "duplicate_invoice");
            } else {
                Toast.makeText(invoiceFragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(invoiceFragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        owner.dismiss();
    }
}
