/*
 * Passes the item's viewUid to ItemDiscussionAct under the selected_list_view_id extra, the same
 * key that ItemDiscussionListFragment reads back as listViewId.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.item.ItemDiscussionAct;

/**
 * Opens the discussion list of the item shown by ItemViewFragment.
 */
public class ItemDiscussionOpenListener implements View.OnClickListener {

    public final ItemViewFragment fragment;

    public ItemDiscussionOpenListener(ItemViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), ItemDiscussionAct.class);
        // The item is read at click time, so it must be set before the user can click.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", fragment.item.viewUid);
        fragment.startActivity(intent);
    }
}
