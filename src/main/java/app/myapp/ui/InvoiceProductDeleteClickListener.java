/*
 * Asks the user to confirm deleting one invoice line, then sends the delete. The dialog's title
 * and message come from string resources, and the message is formatted with the product title.
 * When the user confirms, it checks network connectivity and then login on the fragment's session.
 * Only when both checks pass does it build a DELETE request to the line endpoint plus the
 * product's uniqueId, store it on the fragment and hand it to AppController. Otherwise a short
 * toast names the failed check. The response and error listeners are built around the same
 * fragment.
 */
package app.myapp.ui;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.InvoiceSummary;
import app.myapp3.DeleteInvoiceProductRequest;
import app.myapp3.DeleteProductErrorListener;
import app.myapp3.InvoiceDeleteResponseListener;
import app.myapp3.InvoiceUpdateFragment;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util2.AppUtils;

import java.util.Locale;

public class InvoiceProductDeleteClickListener implements View.OnClickListener {

    public final InvoiceProductAdapter adapter;
    public final InvoiceSummary product;

    public InvoiceProductDeleteClickListener(InvoiceProductAdapter adapter, InvoiceSummary product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        String title = adapter.context.getString(R.string.fragment_invoice_product_delete_title);
        builder.setTitle(title);
        String message = adapter.context.getString(R.string.fragment_invoice_product_delete_message);
        // The message resource is a format string whose argument is the product title.
        builder.setMessage(String.format(Locale.getDefault(), message, product.title));

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                InvoiceUpdateFragment fragment = adapter.invoiceFragment;
                // The fragment and id are read when the user confirms, not when the dialog is
                // built.
                String uniqueId = product.uniqueId;

                // Connectivity is checked before login, so with no network the user sees only the
                // connection toast.
                if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                    if (fragment.session.isLoggedIn()) {
                        // A product whose uniqueId is "a1" targets the line endpoint followed by
                        // "/a1".
                        String url = String.format("%s/%s", "https://app.appmaker.example/api/v2/owner/myinvoice/line", uniqueId);
                        // 3 is the DELETE request method
                        fragment.request = new DeleteInvoiceProductRequest(fragment, Request.Method.DELETE, url, new InvoiceDeleteResponseListener(fragment), new DeleteProductErrorListener(fragment));
                        // The request is kept on fragment.request as well as queued, tagged
                        // "delete_invoice_product".
                        AppController.getInstance().addRequest(fragment.request, "delete_invoice_product");
                    } else
                        Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

            }
        };

        // Only the positive button is set here; the cancel label is passed to AlertDialogs.create
        // below.
        builder.setPositiveButton(adapter.context.getString(R.string.yes), listener);

        AlertDialog dialog = AlertDialogs.create(adapter.context, R.string.cancel, builder, null);
        int flag = AppUtils.flag;
        DialogUtils.show(dialog, adapter.context);
    }
}
