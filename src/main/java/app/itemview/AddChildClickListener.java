/*
 * Opens the screen for adding a reply to a discussion, passing the list and discussion ids held by
 * the owning fragment. Guests get a short not-logged-in toast instead, and nothing is opened.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.item.ItemDiscussionChildAddAct;

public class AddChildClickListener implements View.OnClickListener {

    public final DiscussionChildFragment fragment;

    public AddChildClickListener(DiscussionChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if(fragment.helper.isLoggedIn()) {

            Intent intent = new Intent(fragment.getContext(), ItemDiscussionChildAddAct.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", fragment.listViewId);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_discussion_view_id", fragment.discussionViewId);

            // The activity is started through the fragment with request code 131, so its result is
            // delivered to the fragment's onActivityResult rather than the activity's.
            fragment.startActivityForResult(
                    intent,
                    131
            );

        } else {
            Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }

    }

}
