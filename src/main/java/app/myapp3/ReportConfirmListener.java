/*
 * Runs when the report dialog is confirmed. It dismisses the fragment's dialog, disables the
 * button, then builds a POST ReportRequest with the report type, user id and scope and queues it
 * under the tag "generate_report_users".
 */
package app.myapp3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.View;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class ReportConfirmListener implements DialogInterface.OnClickListener {

    public final MyAppReportFragment fragment;
    /**
     * Disabled before the request is queued. The success and error listeners receive this same
     * button.
     */
    public final View button;
    public final int reportType;
    public final String userId;
    public final String reportScope;

    public ReportConfirmListener(MyAppReportFragment fragment, View button, int reportType, String userId, String reportScope) {
        this.fragment = fragment;
        this.button = button;
        this.reportType = reportType;
        this.userId = userId;
        this.reportScope = reportScope;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss the dialog
        if (this.fragment.dialog!=null)
            this.fragment.dialog.dismiss();

        // Disable button before generating the report
        this.button.setEnabled(false);

        // Generate the report
        this.fragment.request = new ReportRequest(this.fragment, Request.Method.POST, "https://app.builder.example/api/getReport",
                new ReportUsersResponseListener(this.fragment, this.button), new ReportUsersErrorListener(this.fragment, this.button),
                this.reportType, this.userId, this.reportScope);
        // The request is stored on the fragment before it is queued, so the fragment still holds a
        // reference to it after this method returns.
        AppController.getInstance().addToRequestQueue(this.fragment.request, "generate_report_users");
    }
}
