/*
 * Click handler that opens the discussion screen for the product on the item detail fragment,
 * passing the product's viewUid under the selected list view id key.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.item.ItemDiscussionAct;

public class DiscussionOpenClickListener2 implements View.OnClickListener {

    public final ItemDetailFragment2 fragment;

    public DiscussionOpenClickListener2(ItemDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), ItemDiscussionAct.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", fragment.product.viewUid);
        fragment.startActivity(intent);
    }

}
