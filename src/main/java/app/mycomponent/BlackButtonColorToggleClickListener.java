/*
 * Flips the form's button color state, then reapplies the button colors and redraws the product
 * list so every row shows the change.
 */
package app.mycomponent;

import android.view.View;

public class BlackButtonColorToggleClickListener implements View.OnClickListener {

    public final ComponentSegmentFormFragment owner;

    public BlackButtonColorToggleClickListener(ComponentSegmentFormFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        // A state of 1 becomes 0, and any other value, including one outside 0 and 1, becomes 1.
        if (owner.buttonColorState == 1) {
            owner.buttonColorState = 0;
        } else {
            owner.buttonColorState = 1;
        }

        owner.updateButtonColors();
        owner.productAdapter.notifyDataSetChanged();
    }
}
