/*
 * Click handler that opens the mass-import activity for the product dialog. It passes the dialog's
 * sku as the selected app id and its description as the selected app view id, then launches the
 * activity through the dialog's result launcher with no options.
 */
package app.productdialog;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.exclusive.MyAppMassImportActivity;

// File: app/productdialog/MassImportClickListener.java

public final class MassImportClickListener implements View.OnClickListener {
    public final ProductDialogFragment fragment;

    public MassImportClickListener(ProductDialogFragment productDialogFragment) {
        fragment = productDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MyAppMassImportActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.sku);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.description);
        fragment.resultLauncher.launch(intent, null);
    }
}
