/*
 * Handles the confirm button of the invoice confirmation dialog. The dialog's session field holds
 * the InvoicePreviewFragment, and that fragment is used for the network check, the login check,
 * the request field and both listeners. A POST to the confirm-payment endpoint carries the
 * dialog's invoice type. Offline or logged-out clicks only show a toast.
 */
package app.ui;

import com.android.volley.Request;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.myapp3.ConfirmInvoiceErrorListener;
import app.myapp3.ConfirmPaymentSuccessListener;
import app.myapp3.InvoicePreviewFragment;
import app.myapp3.PaymentTypeRequest;
import app.util2.AppUtils;

public class ConfirmPaymentClickListener implements View.OnClickListener {
    public final ConfirmInvoiceDialog fragment;

    public ConfirmPaymentClickListener(ConfirmInvoiceDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InvoicePreviewFragment invoicePreview = this.fragment.session;
        int invoiceType = this.fragment.invoiceType;

        if (AppUtils.isNetworkConnected(invoicePreview.getActivity())) {
            if (invoicePreview.session.isLoggedIn()) {
                String confirmInvoiceUrl = "https://app.builder.example/api/v2/owner/myinvoice/confirm-payment";
                // The request is stored on the preview fragment and its listeners report to that
                // fragment, because this dialog is dismissed right after queuing.
                invoicePreview.request = new PaymentTypeRequest(invoicePreview, Request.Method.POST, confirmInvoiceUrl, new ConfirmPaymentSuccessListener(invoicePreview), new ConfirmInvoiceErrorListener(invoicePreview), invoiceType);
                AppController.getInstance().addRequest(invoicePreview.request, "confirm_invoice");
            } else {
                Toast.makeText(invoicePreview.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // display network error
            Toast.makeText(invoicePreview.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        // Dismissal runs on every branch: after queuing, after a not-logged-in toast, or after a
        // no-connection toast.
        this.fragment.dismiss();
    }
}
