/*
 * Dialog button handler that starts a report request for a date range: it closes the date dialog,
 * disables the send button and queues a POST request built with the fragment, both dates and
 * listeners that also get the button.
 */
package app.myapp3;

import android.content.DialogInterface;
import android.view.View;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ReportClickListener implements DialogInterface.OnClickListener {

    public final MyAppInvoiceFragment fragment;
    public final View sendButton;
    public final String fromDate;
    public final String toDate;

    public ReportClickListener(MyAppInvoiceFragment fragment, View sendButton, String fromDate, String toDate) {
        this.fragment = fragment;
        this.sendButton = sendButton;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.reportDatesDialog != null) {
            fragment.reportDatesDialog.dismiss();
        }
        // Disabled before the request is queued, so the button cannot be pressed again while this
        // request is pending.
        sendButton.setEnabled(false);
        // Stored on the fragment as its active request before it is queued under the tag below.
        fragment.activeRequest = new TransactionReportRequest(fragment, Request.Method.POST, "https://builder.example/api/getReport", new InvoiceReportListener(fragment, sendButton), new GenerateReportErrorListener(fragment, sendButton), fromDate, toDate);
        AppController.getInstance().addRequestWithHourlyRetry(
                fragment.activeRequest,
                "generate_report_invoice");
    }
}
