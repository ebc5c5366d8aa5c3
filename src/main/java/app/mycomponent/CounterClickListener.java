/*
 * Click listener that steps the CTA form's column count and writes the new count onto the column
 * button.
 */
package app.mycomponent;

import android.view.View;

public class CounterClickListener implements View.OnClickListener {
    public final MyComponentCtaFormFragment fragment;

    public CounterClickListener(MyComponentCtaFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.colNum++;
        // The count wraps after 8, so presses cycle through 1 to 8: 8 becomes 9, which resets to
        // 1.
        if (fragment.colNum > 8) {
            fragment.colNum = 1;
        }
        // The button shows the count as plain digits.
        fragment.views.colNumButton.setText(String.valueOf(fragment.colNum));
    }
}
