/*
 * Opens the product variant create screen for the product being edited. It passes the product's
 * unique id and use-quantity setting as extras and waits for a result under request code 250.
 */
package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mylistproductvariant.MyListProductVariantCreateActivity;

public class CreateProductVariantClickListener implements View.OnClickListener {
    public final MyListProductUpdateFragment fragment;

    public CreateProductVariantClickListener(MyListProductUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MyListProductVariantCreateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", fragment.product.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_use_quantity", fragment.product.useQuantity);
        // The result returns to this fragment's onActivityResult carrying request code 250.
        fragment.startActivityForResult(intent, 250);
    }
}
