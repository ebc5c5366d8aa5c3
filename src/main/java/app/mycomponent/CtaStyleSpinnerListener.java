/*
 * Reacts to the CTA style spinner: it re-renders the style preview once the component and its CTA
 * list exist, and switches which option buttons are visible for the chosen position.
 */
package app.mycomponent;

import android.view.View;
import android.widget.AdapterView;

public class CtaStyleSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CtaFormFragment fragment;

    public CtaStyleSpinnerListener(CtaFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Rendering needs both the component and its ctas list; until they exist, only button
        // visibility is updated.
        if (fragment.component != null && fragment.component.ctas != null) {
            fragment.renderCtaStyle();
        }

        // Positions 1 to 3 show the column button; INVISIBLE keeps its space, so the layout does
        // not shift when the style changes.
        if (position == 1 || position == 2 || position == 3) {
            fragment.views.colButton.setVisibility(View.VISIBLE);
        } else {
            fragment.views.colButton.setVisibility(View.INVISIBLE);
        }

        // Only position 0 shows the theme button, and GONE removes its space from the layout.
        if (position == 0) {
            fragment.views.themeButton.setVisibility(View.VISIBLE);
        } else {
            fragment.views.themeButton.setVisibility(View.GONE);
        }
    }

    @Override public void onNothingSelected(AdapterView<?> parent) {}
}
