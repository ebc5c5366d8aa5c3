package account.order;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.welvevex.buataplikasiandroid.R;

import app.util.DialogBuilderHelper;
import app.util.DialogUtils;
import app.util2.AppUtils;

/**
 * Handles the review popup menu. For the delete item it checks network, then login, then shows a
 * confirmation dialog whose yes button sends the delete.
 */
public class ReviewDeleteMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final ReviewMoreClickListener moreClickListener;

    public ReviewDeleteMenuListener(ReviewMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch(item.getItemId()) {
            // Only the delete item acts; any other item falls through to the default case.
            case R.id.delete:

                // The network check comes first, so an offline user sees the connection toast even
                // when not logged in. The cast requires the context to be an AppCompatActivity.
                if (AppUtils.isNetworkConnected((AppCompatActivity) moreClickListener.adapter.context)) {
                    if (moreClickListener.adapter.session.isLoggedIn()) {
                        // The order's unique id is what the confirm listener passes on as the id
                        // to delete.
                        String reviewId = moreClickListener.review.orderUniqueId;
                        AlertDialog.Builder builder = new AlertDialog.Builder((AppCompatActivity) moreClickListener.adapter.context);
                        builder.setTitle(moreClickListener.adapter.context.getString(R.string.account_review_delete_confirmation_title));
                        builder.setMessage(moreClickListener.adapter.context.getString(R.string.account_review_delete_confirmation_message));
                        builder.setPositiveButton(moreClickListener.adapter.context.getString(R.string.yes), new ReviewDeleteConfirmListener(moreClickListener.adapter, reviewId, moreClickListener.position));
                        // The builder goes through DialogBuilderHelper.addButton with the cancel
                        // string and a null listener, then DialogUtils shows it.
                        DialogUtils.show(DialogBuilderHelper.addButton(moreClickListener.adapter.context, R.string.cancel, builder, null), moreClickListener.adapter.context);
                    } else {
                        Toast.makeText(moreClickListener.adapter.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(moreClickListener.adapter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                // do nothing
        }

        // False is returned for every item, so the menu click is never reported as consumed.
        return false;
    }
}
