/*
 * Shows or hides discount dialog fields according to the spinner position.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerVisibilityListener implements AdapterView.OnItemSelectedListener {

    public final DiscountEditDialog host;
    public SpinnerVisibilityListener(DiscountEditDialog discountEditDialog) {
        host = discountEditDialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This test is the same as position > 4, so the checkbox shows for positions 0 to 4 and is
        // hidden from 5 upward.
        if (position > 3 && position != 4) {
            host.holder.typeCheckBox.setVisibility(View.GONE);
        } else {
            host.holder.typeCheckBox.setVisibility(View.VISIBLE);
        }
        // Only position 6 swaps the partner button for the payment-type layout. Every other
        // position shows the button and hides that layout.
        if (position == 6) {
            host.holder.partnerButton.setVisibility(View.GONE);
            host.holder.paymentTypeLayout.setVisibility(View.VISIBLE);
        } else {
            host.holder.partnerButton.setVisibility(View.VISIBLE);
            host.holder.paymentTypeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
