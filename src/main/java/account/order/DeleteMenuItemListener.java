/*
 * Handles the item chosen in a discussion row's popup menu. When the delete item is picked, it
 * checks the network first and then the login session. If both pass, it shows a confirmation
 * dialog whose yes button hands the discussion id and row position to
 * DeleteDiscussionClickListener. If a check fails, a short toast appears instead of the dialog.
 */
package account.order;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;
import app.util.AlertDialogs;
import app.util.DialogUtils;

public class DeleteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MoreMenuListener moreMenuListener;

    public DeleteMenuItemListener(MoreMenuListener moreMenuListener) {
        this.moreMenuListener = moreMenuListener;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Any other menu item falls through without an action.
        if (menuItem.getItemId() == R.id.delete) {
            // The adapter, discussion id and position come from the MoreMenuListener that opened
            // the menu, as captured when the row was last bound.
            MoreMenuListener listener = this.moreMenuListener;
            DiscussionListAdapter adapter = listener.adapter;
            String discussionId = listener.review.discussionViewUid;
            int position = listener.position;
            // Connectivity is checked before login, so a logged-out user with no connection sees
            // only the no-connection toast.
            if (AppUtils.isNetworkConnected((AppCompatActivity) adapter.context)) {
                if (adapter.session.isLoggedIn()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder((AppCompatActivity) adapter.context);
                    String title = adapter.context.getString(R.string.account_discussion_delete_confirmation_title);
                    builder.setTitle(title);
                    String message = adapter.context.getString(R.string.account_discussion_delete_confirmation_message);
                    builder.setMessage(message);
                    // Only the yes button carries the delete. The builder is then passed with the
                    // cancel string to DialogUtils, and the result is shown through AlertDialogs.
                    builder.setPositiveButton(adapter.context.getString(R.string.yes), new DeleteDiscussionClickListener(adapter, discussionId, position));
                    AlertDialogs.show(DialogUtils.createWithButton(adapter.context, R.string.cancel, builder, null), adapter.context);
                } else {
                    Toast.makeText(adapter.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(adapter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        // Returns false on every path, including after the delete item was handled, so the click
        // is never reported as consumed.
        return false;
    }
}
