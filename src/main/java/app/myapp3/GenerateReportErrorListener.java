/*
 * When the invoice report request fails, re-enables the view handed to the constructor; the
 * MyAppInvoiceFragment argument is accepted but not kept.
 */
package app.myapp3;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GenerateReportErrorListener implements Response.ErrorListener {
    public final View view;

    public GenerateReportErrorListener(MyAppInvoiceFragment invoiceFragment, View view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String logMessage = String.format("[%s][%s] %s", "generate_report_invoice", "ERROR", error.getMessage());
        view.setEnabled(true);
    }
}
