/*
 * Reacts to the list layout spinner: it re-renders the list once the component and its items
 * exist, and shows the column count button only for positions 1 to 3.
 */
package app.mycomponent;

import android.view.View;
import android.widget.AdapterView;

public class SegmentSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final MyComponentListItemsFragment fragment;

    public SegmentSpinnerItemSelectedListener(MyComponentListItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Rendering needs both the component and its items; until they exist, only the button
        // visibility changes.
        if (fragment.component != null && fragment.component.items != null) {
            fragment.renderList();
        }

        // INVISIBLE, not GONE, keeps the button's space, so other views stay in place when the
        // layout changes.
        if (position == 1 || position == 2 || position == 3) {
            fragment.views.colNumButton.setVisibility(View.VISIBLE);
        } else {
            fragment.views.colNumButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override public void onNothingSelected(AdapterView<?> parent) {}
}
