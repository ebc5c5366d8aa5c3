/*
 * Opens the review screen for the product shown in the product fragment. The product's viewUid is
 * passed as the selected list view id that the review screen reads.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.item.ItemReviewAct;

public class ItemReviewClickListener implements View.OnClickListener {
    public final ProductViewFragment fragment;

    public ItemReviewClickListener(ProductViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), ItemReviewAct.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", fragment.product.viewUid);
        fragment.startActivity(intent);
    }
}
