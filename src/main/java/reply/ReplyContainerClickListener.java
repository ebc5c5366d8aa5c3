/*
 * Row click handler for a reply-like row. It passes the row item's uniqueId to
 * showDeleteHeaderPanel on the update-form fragment, the same call ReplyDeleteClickListener makes
 * for the delete button.
 */
package reply;

import android.view.View;

import app.model.ReceivedStatus;

public class ReplyContainerClickListener implements View.OnClickListener {
    public final ReplyLikeAdapter adapter;
    public final ReceivedStatus item;

    public ReplyContainerClickListener(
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
