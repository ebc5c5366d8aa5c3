/*
 * Dialog button handler that builds a RoleMemberRequest POST to the adminRole endpoint for the
 * chosen user. It stores the request in AdminReportAdapter.pendingRequest and queues it under the
 * tag change_status.
 */
package app.report2;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.UserProfile;

public class ChangeStatusDialogListener implements DialogInterface.OnClickListener {
    public final AdminReportAdapter owner;
    public final UserProfile item;
    public final int position;

    public ChangeStatusDialogListener(AdminReportAdapter adapter, UserProfile details, int position2) {
        this.owner = adapter;
        this.item = details;
        this.position = position2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdminReportAdapter adapter = this.owner;
        // position is passed both to RoleMemberRequest and to StatusChangeResponseListener.
        int position = this.position;
        // Errors go to ResetErrorBodyLogger, since ChangeStatusErrorListener only accepts a
        // ReportMemberAdapter.
        adapter.pendingRequest = new RoleMemberRequest(adapter, Request.Method.POST, "https://app.appbuilder.example/api/adminRole", new StatusChangeResponseListener(adapter, item, position), new ResetErrorBodyLogger(adapter), item, position);
        AppController.getInstance().addRequest(adapter.pendingRequest, "change_status");
    }
}
