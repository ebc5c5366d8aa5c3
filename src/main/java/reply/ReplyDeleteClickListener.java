/*
 * Delete-button handler for a reply-like row. It forwards the item's uniqueId to
 * showDeleteHeaderPanel on the adapter's actionHandler, and the item is fixed when the listener is
 * created at bind time.
 */
package reply;

import android.view.View;

import app.model.ReceivedStatus;

public class ReplyDeleteClickListener implements View.OnClickListener {
    public final ReplyLikeAdapter adapter;
    public final ReceivedStatus item;

    public ReplyDeleteClickListener(
        ReplyLikeAdapter replyLikeAdapter,
        ReceivedStatus replyStatus
    ) {
        adapter = replyLikeAdapter;
        item = replyStatus;
    }

    @Override
    public void onClick(View view) {
        adapter.actionHandler.showDeleteHeaderPanel(item.uniqueId);
    }
}
