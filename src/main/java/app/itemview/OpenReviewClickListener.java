/*
 * Opens the review screen for the item shown in the detail fragment, passing the item's view uid
 * as the selected list view id.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.item.ItemReviewAct;

public class OpenReviewClickListener implements View.OnClickListener {

    public final ItemDetailFragment2 fragment;

    public OpenReviewClickListener(ItemDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), ItemReviewAct.class);
        // Uses the same list-view-id extra key as the discussion screens.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", fragment.item.viewUid);
        fragment.startActivity(intent);
    }
}
