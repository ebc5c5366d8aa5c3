/*
 * When the user confirms, builds a PUT BlockListRequest for the member id and queues it under the
 * change_status tag.
 */
package app.blocklist;

import android.content.DialogInterface;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class UnblockConfirmListener implements DialogInterface.OnClickListener {
    public final MemberBlockAdapter owner;
    public final String imei;

    public UnblockConfirmListener(MemberBlockAdapter adapter, String m_id) {
        owner = adapter;
        imei = m_id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = "https://app.appmaker.example/api/member/imei-block";
        // The request is stored on the adapter before it is queued; UnblockResponseListener and
        // UnblockErrorListener handle the outcome.
        owner.request = new BlockListRequest(
                owner,
                com.android.volley.Request.Method.PUT,
                url,
                new UnblockResponseListener(owner),
                new UnblockErrorListener(owner),
                imei
        );
        AppController.getInstance().addRequest(owner.request, "change_status");
    }

}
