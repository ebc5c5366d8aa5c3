/*
 * Flips the segment form's button color mode between 0 and 1, reapplies the button color and
 * refreshes the product list so its rows redraw.
 */
package app.mycomponent;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final SegmentFormFragment fragment;

    public ToggleClickListener(SegmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 1 becomes 1: 0 gives 1, 1 gives 0 and 5 gives 1.
        fragment.buttonColorMode = (fragment.buttonColorMode == 1) ? 0 : 1;
        fragment.applyButtonColor();
        // notifyDataSetChanged rebinds every row, so rows drawn with the old color are redrawn.
        fragment.productAdapter.notifyDataSetChanged();
    }
}
