/*
 * Handles the send action from an invoice menu sheet and closes the sheet first. If the invoice
 * has a billing email, a confirmation dialog appears, and Yes posts a send-notification request
 * through the invoice fragment. The fragment's activeRequest holds that request, and its response
 * and error go to listeners built with the fragment. Without a billing email, the invoice update
 * screen opens instead, and its result comes back to the fragment.
 */
package app.ui;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.myapp3.HeaderUidRequest;
import app.myapp3.InvoiceNotificationResponseListener;
import app.myapp3.InvoiceSendErrorListener;
import app.myapp3.MyAppInvoiceFragment;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppInvoiceUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Locale;

public class InvoiceSendClickListener implements View.OnClickListener {

    public final InvoiceMenuSheet host;

    public InvoiceSendClickListener(InvoiceMenuSheet host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Everything after this line uses host.context and host.invoiceRepo, which stay set after
        // the sheet is dismissed.
        host.dismiss();
        // Only null is checked, so an empty email string still takes the notification path.
        if (host.invoice.billEmail != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(host.context);
            builder.setTitle(host.context.getString(R.string.dialog_invoice_send_notification_title));
            // The invoice number fills the format string resource.
            builder.setMessage(String.format(Locale.getDefault(), host.context.getString(R.string.dialog_invoice_send_notification_message), host.invoice.invoiceNo));
            builder.setPositiveButton(host.context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The fragment and the unique id are read when Yes is tapped, not when the
                    // dialog is built.
                    MyAppInvoiceFragment fragment = host.invoiceRepo;
                    String uniqueId = host.invoice.uniqueId;
                    // Connectivity is checked first and login second. Each failure shows its own
                    // toast and sends nothing.
                    if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                        if (fragment.loginSession.isLoggedIn()) {
                            // The request is kept on the fragment as activeRequest and carries the
                            // invoice's unique id.
                            fragment.activeRequest = new HeaderUidRequest(fragment, Request.Method.POST,
                                    "https://app.builder.example/api/v2/owner/myinvoice/send-notification",
                                    new InvoiceNotificationResponseListener(fragment),
                                    new InvoiceSendErrorListener(fragment), uniqueId);
                            // Queued through the app-wide AppController under the tag
                            // "invoice_send_notification".
                            AppController.getInstance().addRequest(fragment.activeRequest, "invoice_send_notification");
                        } else {
                            Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The shared helper builds the dialog from this builder, with R.string.cancel as a
            // further button label. DialogUtils then shows it with the same context.
            AlertDialog dialog = AlertDialogs.createDialog(host.context, R.string.cancel, builder, null);
            DialogUtils.show(dialog, host.context);
        } else {
            // The extras identify the invoice by unique id, view id and order status, and the
            // user-check flag is set to true.
            Intent intent = new Intent(host.context, MyAppInvoiceUpdateActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", host.invoice.uniqueId);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", host.invoiceId);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_status", host.invoice.orderStatus);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_check_user", true);
            // Started from the fragment, so the result returns to the fragment's onActivityResult
            // with request code 692.
            host.invoiceRepo.startActivityForResult(intent, 692);
        }
    }
}
