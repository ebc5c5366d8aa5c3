/*
 * Click listener that dismisses the ProductVariantSheet it was built with, whatever view it is
 * attached to.
 */
package app.ui;

import android.view.View;

public class CloseSheetOnClick implements View.OnClickListener {

    private final ProductVariantSheet sheet;

    public CloseSheetOnClick(ProductVariantSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
