/*
 * Sets which discount form controls are visible from the selected spinner position.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class ItemSelectVisibilityListener implements AdapterView.OnItemSelectedListener {
    public final DiscountFormDialog owner;

    public ItemSelectVisibilityListener(DiscountFormDialog owner){
        this.owner = owner;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only positions 5 and above hide typeCheck, because position 4 is excluded; positions 0
        // to 4 show it.
        if (position > 3 && position != 4) {
            owner.views.typeCheck.setVisibility(View.GONE);
        }else {
            owner.views.typeCheck.setVisibility(View.VISIBLE);
        }
        // Position 6 swaps the partner button for the payment type layout; every other position
        // shows the button and hides the layout.
        if (position == 6) {
            owner.views.partnerButton.setVisibility(View.GONE);
            owner.views.paymentTypeLayout.setVisibility(View.VISIBLE);
        } else {
            owner.views.partnerButton.setVisibility(View.VISIBLE);
            owner.views.paymentTypeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
