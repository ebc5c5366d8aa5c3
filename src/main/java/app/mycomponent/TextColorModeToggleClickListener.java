/*
 * Switches the owner's textColorMode between 1 and 0 on each click and reapplies the text color.
 */
package app.mycomponent;

import android.view.View;

public class TextColorModeToggleClickListener implements View.OnClickListener {

    public final SegmentFormFragment owner;

    public TextColorModeToggleClickListener(final SegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 1, including the starting 0, becomes 1.
        if (owner.textColorMode == 1) {
            owner.textColorMode = 0;
        } else {
            owner.textColorMode = 1;
        }

        // Called after the mode changes so the new color is applied.
        owner.applyTextColor();
    }

}
