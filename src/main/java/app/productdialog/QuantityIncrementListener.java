/*
 * Click handler that raises the product dialog's displayed quantity by one and stores the shown
 * value in the item's quantity. For example, "3" becomes "4" and the quantity becomes 4.
 */
package app.productdialog;

import android.view.View;

import app.binding.PpobPageBinding;

import app.model.ShopItem;

// File: app/productdialog/QuantityIncrementListener.java

public final class QuantityIncrementListener implements View.OnClickListener {
    public final ProductSetDialog fragment;

    public QuantityIncrementListener(ProductSetDialog productSetDialog) {
        fragment = productSetDialog;
    }

    @Override
    public final void onClick(View view) {
        ProductSetDialog dialog = fragment;
        try {
            PpobPageBinding binding = dialog._binding;
            int parseInt = Integer.parseInt(binding.titleText.getText().toString());
            dialog._binding.titleText.setText(String.valueOf(parseInt + 1));
            ShopItem item = dialog.item;
            item.quantity = Integer.parseInt(dialog._binding.titleText.getText().toString());
        } catch (NumberFormatException e) {
            // Non-numeric text is reset to "0", and the item's quantity is left as it was.
            dialog._binding.titleText.setText("0");
        }
    }
}
