/*
 * Click handler that opens the app view screen for the product shown in the item detail fragment,
 * passing the product's appViewUid as an extra.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

public class AppViewClickListener2 implements View.OnClickListener {

    public final ItemDetailFragment2 fragment;

    public AppViewClickListener2(ItemDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(fragment.getContext(), AppViewAct.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id",
                fragment.product.appViewUid);
        fragment.startActivity(intent);

    }

}
