/*
 * Opens the add-discussion screen for the list fragment's item when the session is logged in;
 * otherwise it only shows a not-logged-in toast.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.item.ItemDiscussionAddAct;

public class CreateDiscussionClickListener implements View.OnClickListener {

    public final ItemDiscussionListFragment fragment;

    public CreateDiscussionClickListener(ItemDiscussionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.session.isLoggedIn()) {
            Intent intent = new Intent(fragment.getContext(), ItemDiscussionAddAct.class);
            // Passes the list view id under the same extra key that DiscussionChildFragment reads
            // from its activity intent.
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", fragment.listViewId);
            // Request code 130 lets the fragment match the result when the add screen returns.
            fragment.startActivityForResult(intent, 130);
        } else {
            Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }
    }
}
