/*
 * Runs when the positive button of the delete confirmation is tapped. It builds an authorized
 * DELETE for the reply header's id, stores it in the adapter's deleteRequest and queues it under
 * the "reply_header_delete" tag. The which-button argument is ignored.
 */
package reply;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ChatbotAdapter adapter;
    public final String replyHeaderId;
    public final int position;

    public DeleteConfirmListener(
        ChatbotAdapter chatbotAdapter,
        String headerId,
        int itemPosition
    ) {
        adapter = chatbotAdapter;
        replyHeaderId = headerId;
        position = itemPosition;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        adapter.deleteRequest = new AuthorizedReplyRequest(
            adapter,
            Request.Method.DELETE,
            String.format(
                "%s/%s",
                "https://app.appmaker.example/api/replyHeader",
                replyHeaderId
            ),
            new DeleteResponseListener(adapter, position),
            new DeleteErrorListener(adapter)
        );
        AppController.getInstance().addRequest(adapter.deleteRequest, "reply_header_delete");
    }
}
