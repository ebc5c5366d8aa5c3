/*
 * Shows the confirmation code and seller note fields only while the switch is on.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Toggle order details visibility
 * */
public class SellerPaymentDetailsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderSettingDialog fragment;

    public SellerPaymentDetailsToggleListener(OrderSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both layouts always change together, so after a toggle they are never in different
        // states.
        if (isChecked) {
            fragment.views.confirmationCodeLayout.setVisibility(View.VISIBLE);
            fragment.views.sellerNoteLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE removes both fields from layout, so the form closes up
            // with no blank space.
            fragment.views.confirmationCodeLayout.setVisibility(View.GONE);
            fragment.views.sellerNoteLayout.setVisibility(View.GONE);
        }
    }
}
