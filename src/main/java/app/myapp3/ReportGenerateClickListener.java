/*
 * When the dialog is confirmed, this disables the view that triggered it and queues a POST for the
 * chosen report type. The response and error listeners both receive that same view.
 */
package app.myapp3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.View;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class ReportGenerateClickListener implements DialogInterface.OnClickListener {
    public final MyAppReportFragment owner;
    public final View view;
    public final int reportType;

    public ReportGenerateClickListener(MyAppReportFragment fragment, final View view, final int reportType) {
        this.owner = fragment;
        this.view = view;
        this.reportType = reportType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The view is disabled before the request is queued, so a second tap cannot start a
        // duplicate report while this one is pending.
        this.view.setEnabled(false);
        owner.request = new GenerateReportRequest(owner,
                Request.Method.POST,
                "https://app.appmaker.example/api/getReport",
                new GenerateReportResponseListener(owner, this.view),
                new EnableViewErrorListener(owner, this.view),
                reportType
        );
        // Stored in the owner's request field and queued through addRequestWithHourlyRetry under
        // the tag generate_report_users.
        AppController.getInstance().addRequestWithHourlyRetry(owner.request, "generate_report_users");
    }
}
