/*
 * Click handler that closes the product set dialog by dismissing it.
 */
package app.productdialog;

import android.view.View;

// File: app/productdialog/SheetDismissClickListener.java

public final class SheetDismissClickListener implements View.OnClickListener {
    public final ProductSetDialog fragment;

    public SheetDismissClickListener(ProductSetDialog productSetDialog) {
        fragment = productSetDialog;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
