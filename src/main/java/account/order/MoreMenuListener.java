/*
 * Opens the delete popup menu, anchored on the tapped more button. It keeps the adapter, the row's
 * review and its position so that DeleteMenuItemListener can read them when an item is chosen.
 */
package account.order;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.welvevex.buataplikasiandroid.R;

import app.model.UserReview;

public class MoreMenuListener implements View.OnClickListener {
    public final DiscussionListAdapter adapter;
    public final UserReview review;
    public final int position;

    public MoreMenuListener(DiscussionListAdapter discussionListAdapter, UserReview userReview, int i) {
        this.adapter = discussionListAdapter;
        this.review = userReview;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, view);
        popupMenu.getMenuInflater().inflate(R.menu.more_delete, popupMenu.getMenu());
        popupMenu.show();
        // Attaching the listener after show() still works, because a menu choice can only be
        // handled after this onClick returns.
        popupMenu.setOnMenuItemClickListener(new DeleteMenuItemListener(this));
    }
}
