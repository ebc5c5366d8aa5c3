/*
 * Click handler that lowers the product dialog's displayed quantity by one and copies the shown
 * value into the item's quantity. Text that is not a whole number is reset to "0" without touching
 * the item.
 */
package app.productdialog;

import android.view.View;
import android.widget.TextView;

import app.binding.PpobPageBinding;

import app.model.ShopItem;

// File: app/productdialog/QuantityDecrementListener.java

public final class QuantityDecrementListener implements View.OnClickListener {
    public final ProductSetDialog fragment;

    public QuantityDecrementListener(ProductSetDialog productSetDialog) {
        fragment = productSetDialog;
    }

    @Override
    public final void onClick(View view) {
        ProductSetDialog dialog = fragment;
        try {
            PpobPageBinding binding = dialog._binding;
            int parseInt = Integer.parseInt(binding.titleText.getText().toString());
            // The quantity never goes below zero
            if (parseInt > 0) {
                TextView quantityText = dialog._binding.titleText;
                parseInt--;
                quantityText.setText(String.valueOf(parseInt));
            }
            ShopItem item = dialog.item;
            // The item reads the text back instead of using parseInt, so it always matches the
            // display. For example, "0" stays "0" and the item gets 0.
            item.quantity = Integer.parseInt(dialog._binding.titleText.getText().toString());
        } catch (NumberFormatException e) {
            dialog._binding.titleText.setText("0");
        }
    }
}
