/*
 * Flips the segment form's text color mode between 0 and 1 and reapplies the text color.
 */
package app.mycomponent;

import android.view.View;

public class ToggleStateClickListener implements View.OnClickListener {
    public final SegmentFormFragment fragment;

    public ToggleStateClickListener(SegmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 0 becomes 0: 0 gives 1, 1 gives 0 and 2 gives 0.
        fragment.textColorMode = (fragment.textColorMode == 0) ? 1 : 0;
        fragment.applyTextColor();
    }
}
