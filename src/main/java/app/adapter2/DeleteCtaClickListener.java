/*
 * Dialog button handler that sends the delete request for one call-to-action. On click it builds a
 * DELETE URL with the component uid in the path and the view uid as the component_view_uid query
 * parameter. It stores the AuthJsonRequest on the adapter's callback field and queues it under the
 * tag delete_cta, and the result goes to the delete response and error listeners.
 */
package app.adapter2;

import android.content.DialogInterface;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteCtaClickListener implements DialogInterface.OnClickListener {
    public final CtaEditListAdapter owner;
    public final String componentUid;
    public final String componentViewUid;

    public DeleteCtaClickListener(CtaEditListAdapter owner, String componentUid, String componentViewUid) {
        this.owner = owner;
        this.componentUid = componentUid;
        this.componentViewUid = componentViewUid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CtaEditListAdapter adapter = this.owner;
        String componentUid = this.componentUid;
        String componentViewUid = this.componentViewUid;

        String url = String.format("%s/%s?%s=%s", "https://app.builder.example/api/v2/owner/component/cta", componentUid, "component_view_uid", componentViewUid);
        // The new request replaces any earlier request reference held in the adapter's callback
        // field.
        adapter.callback = new AuthJsonRequest(adapter, com.android.volley.Request.Method.DELETE, url, new DeleteCtaResponseListener(adapter), new DeleteCtaErrorListener(adapter));
        AppController.getInstance().addRequest(adapter.callback, "delete_cta");
    }
}
