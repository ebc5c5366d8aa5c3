/*
 * On click, switches the fragment's textColorState between 0 and 1, then calls updateTextColors so
 * the views follow the new state.
 */
package app.mycomponent;

import android.view.View;

public class ReverseToggleClickListener implements View.OnClickListener {
    public final ComponentSegmentFormFragment fragment;

    public ReverseToggleClickListener(ComponentSegmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only 0 turns into 1; any other value, such as 1 or 5, becomes 0.
        if (fragment.textColorState == 0) {
            fragment.textColorState = 1;
        } else {
            fragment.textColorState = 0;
        }
        fragment.updateTextColors();
    }
}
