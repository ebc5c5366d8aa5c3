/*
 * Flips the segment form's button color mode between 0 and 1, with any value other than 0 becoming
 * 0. It then reapplies the button color and refreshes the product adapter so the list items
 * redraw.
 */
package app.mycomponent;

import android.view.View;

public class VisibilityToggleClickListener implements View.OnClickListener {

    public final SegmentFormFragment owner;

    public VisibilityToggleClickListener(SegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.buttonColorMode == 0) {
            this.owner.buttonColorMode = 1;
        } else {
            this.owner.buttonColorMode = 0;
        }
        this.owner.applyButtonColor();
        this.owner.productAdapter.notifyDataSetChanged();
    }
}
