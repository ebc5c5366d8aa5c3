/*
 * Positive-button handler of the delete confirmation. It builds a DELETE for the fragment's
 * replyLikeId, stores it in fragment.request so the fragment's onStop can cancel it, and hands it
 * to AppController.
 */
package app.reply;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ReplyLikeDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ReplyLikeUpdateFormFragment fragment;
    public final MenuItem menuItem;

    public ReplyLikeDeleteConfirmListener(ReplyLikeUpdateFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is read at click time, so 7 gives a URL ending in /replyLike/7; the menu item is
        // passed to both listeners.
        fragment.request = new ReplyLikeDeleteRequest(
                fragment, Request.Method.DELETE,
                String.format("%s/%s", "https://service.example/api/replyLike", fragment.replyLikeId),
                new ReplyLikeDeleteResponseListener(fragment, menuItem),
                new ReplyLikeFormDeleteErrorListener(fragment, menuItem)
        );
        AppController.getInstance().addRequest(fragment.request, "reply_like_delete");
    }
}
