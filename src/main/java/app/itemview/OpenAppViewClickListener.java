/*
 * Opens the app view screen for the product's app view uid when the view is tapped.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

public class OpenAppViewClickListener implements View.OnClickListener {

    public final ProductViewFragment fragment;

    public OpenAppViewClickListener(ProductViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), AppViewAct.class);
        // The uid is read at click time, so the fragment's product must already be loaded.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.product.appViewUid);
        fragment.startActivity(intent);
    }
}
