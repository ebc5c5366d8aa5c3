/*
 * Dialog button handler that builds a ChangeImeiBlockRequest for the user and queues it on
 * AppController's request queue when the button is pressed.
 */
package app.report2;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.UserProfile;

public class ChangeImeiBlockDialogListener implements DialogInterface.OnClickListener {
    public final ReportMemberAdapter owner;
    public final UserProfile item;
    public final int position;

    public ChangeImeiBlockDialogListener(ReportMemberAdapter adapter, UserProfile details, int position2) {
        this.owner = adapter;
        this.item = details;
        this.position = position2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReportMemberAdapter adapter = this.owner;
        // position is passed to the request as its status field and to the response listener,
        // which copies it into item.imeiBlock on success.
        int position = this.position;
        // The request is stored in adapter.request before it is queued. Success and failure go to
        // the two listener objects created here.
        adapter.request = new ChangeImeiBlockRequest(adapter, Request.Method.POST, "https://www.appbuilder.example/api/v3/report/change_imei_block.php", new ChangeImeiBlockResponseListener(adapter, item, position), new ChangeImeiBlockErrorListener(adapter), item, position);
        // The tag change_imei_block names this request within AppController's queue.
        AppController.getInstance().addRequest(adapter.request, "change_imei_block");
    }
}
