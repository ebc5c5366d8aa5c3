/*
 * On click, toggles textColorState and then calls updateTextColors so the displayed colors match
 * the new state.
 */
package app.mycomponent;

import android.view.View;

public class TextColorStateToggleClickListener implements View.OnClickListener {
    public final ComponentSegmentFormFragment fragment;

    public TextColorStateToggleClickListener(ComponentSegmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only 1 turns into 0; any other value, such as 0 or 5, becomes 1, the reverse of
        // ReverseToggleClickListener's rule.
        if (fragment.textColorState == 1) {
            fragment.textColorState = 0;
        } else {
            fragment.textColorState = 1;
        }
        fragment.updateTextColors();
    }
}
