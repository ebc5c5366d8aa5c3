/*
 * Opens the app view screen for the product shown in the detail fragment, passing the product's
 * appViewUid as the selected app view id.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

public class AppViewClickListener implements View.OnClickListener {
    public final AppDetailFragment fragment;

    public AppViewClickListener(AppDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), AppViewAct.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.product.appViewUid);
        fragment.startActivity(intent);
    }
}
