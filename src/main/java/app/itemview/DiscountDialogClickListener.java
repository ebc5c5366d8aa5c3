/*
 * Opens the discount input dialog for the courier order. It seeds the dialog with the discount
 * bounds of the destination chosen in the spinner and the current total price, and gives it the
 * fragment as its form.
 */
package app.itemview;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.DiscountDialogFragment;

public class DiscountDialogClickListener implements View.OnClickListener {

    public final ItemViewCourierFragment fragment;

    public DiscountDialogClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DiscountDialogFragment dialog = new DiscountDialogFragment();
        dialog.layoutId = R.layout.dialog_input_discount;
        dialog.cartData = fragment.order;
        // The spinner position indexes multiDestinations directly, so that list must be in the
        // same order as the spinner entries.
        dialog.minDiscount = fragment.multiDestinations.get(fragment.views.spinner.getSelectedItemPosition()).minDiscount;
        dialog.maxDiscount = fragment.multiDestinations.get(fragment.views.spinner.getSelectedItemPosition()).maxDiscount;
        dialog.lastUpdated = fragment.totalPrice;
        dialog.form = fragment;
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "dialog_discount");
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
        dialog.setCancelable(true);
    }
}
