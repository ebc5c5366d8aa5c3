/*
 * Click listener that steps the CTA form's column count, shows it on the column button and
 * re-renders the CTA preview.
 */
package app.mycomponent;

import android.view.View;

public class PageCounterClickListener implements View.OnClickListener {
    public final CtaFormFragment fragment;

    public PageCounterClickListener(CtaFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.colNum++;
        // The count cycles from 1 to 8: after 8 it becomes 9 and resets to 1.
        if (fragment.colNum > 8) {
            fragment.colNum = 1;
        }
        fragment.views.colButton.setText(String.valueOf(fragment.colNum));
        // The preview is redrawn so it uses the new column count.
        fragment.renderCtaStyle();
    }
}
