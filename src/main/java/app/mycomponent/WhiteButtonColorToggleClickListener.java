/*
 * Flips the owner's buttonColorState between 0 and 1 on each click, then updates the button colors
 * and notifies the product adapter so the list redraws.
 */
package app.mycomponent;

import android.view.View;

public class WhiteButtonColorToggleClickListener implements View.OnClickListener {
    public final ComponentSegmentFormFragment owner;

    public WhiteButtonColorToggleClickListener(ComponentSegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 0 becomes 0, so the state always returns to the pair 0 and 1.
        if (owner.buttonColorState == 0) {
            owner.buttonColorState = 1;
        } else {
            owner.buttonColorState = 0;
        }

        owner.updateButtonColors();
        owner.productAdapter.notifyDataSetChanged();
    }
}
