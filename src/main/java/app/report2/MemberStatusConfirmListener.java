/*
 * Runs when the user confirms a member status change in a dialog. It builds the status request
 * with its response and error listeners, stores it on the adapter, and queues it with the app-wide
 * controller.
 */
package app.report2;

import android.content.DialogInterface;

import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.UserProfile;

public class MemberStatusConfirmListener implements DialogInterface.OnClickListener {
    public final ReportMemberAdapter fragment;
    public final UserProfile item;
    public final int status;

    public MemberStatusConfirmListener(ReportMemberAdapter fragment, UserProfile item, int status) {
        this.fragment = fragment;
        this.item = item;
        this.status = status;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Method 1 is Volley's POST. The request is kept in fragment.request, so the adapter holds
        // the latest one; each new confirm replaces it.
        fragment.request = new ChangeImeiBlockRequest(fragment,
                                   1, "https://www.appmaker.example/api/v3/report/change_status.php",
                                   new MemberStatusResponseListener(fragment, item, status),
                                   new ChangeStatusErrorListener(fragment), item, status);

        // Tagged "change_status", which lets the request be found or cancelled by that tag through
        // the controller.
        AppController.getInstance().addRequest(fragment.request, "change_status");

    }
}
