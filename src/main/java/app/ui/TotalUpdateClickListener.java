/*
 * Applies the discount chosen in the discount dialog to the courier item form. It recomputes the
 * total and shows it in the order currency, updates the discount label and icon, then dismisses
 * the dialog.
 */
package app.ui;

import android.view.View;

import app.itemview.ItemViewCourierFragment;

import java.text.NumberFormat;
import java.util.Locale;

public class TotalUpdateClickListener implements View.OnClickListener {
    public final DiscountDialogFragment owner;

    public TotalUpdateClickListener(DiscountDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ItemViewCourierFragment form = owner.form;
        // requestType is the discount amount; it is stored on the form and subtracted from
        // lastUpdated, so 50000 - 5000 gives a total of 45000.
        int discount = form.discount = owner.requestType;
        form.totalPrice = owner.lastUpdated - discount;
        String s = NumberFormat.getNumberInstance(Locale.getDefault()).format(form.totalPrice);
        form.views.totalPriceText.setText(String.format(Locale.getDefault(), "%s %s", form.order.currency, s));
        if (owner.title != null) {
            owner.form.views.discountValueText.setText(owner.title);
            owner.form.views.discountValueText.setVisibility(View.VISIBLE);
        } else {
            owner.form.views.discountValueText.setVisibility(View.INVISIBLE);
        }
        // A zero discount hides the icon and frees its space, while a null title only makes the
        // label invisible.
        if (owner.requestType != 0) {
            owner.form.views.iconDiscountValue.setVisibility(View.VISIBLE);
        } else {
            owner.form.views.iconDiscountValue.setVisibility(View.GONE);
        }
        owner.dismiss();
    }
}
