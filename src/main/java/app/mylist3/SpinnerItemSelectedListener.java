/*
 * Reacts to the place fragment's spinner selection. It shows the list layout when the list has
 * child items, and toggles the column-number button by position.
 */
package app.mylist3;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private final MyListPlaceFragment fragment;

    public SpinnerItemSelectedListener(MyListPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Both myList and its childItems must be non-null before the list layout is shown.
        if(fragment.myList != null && fragment.myList.childItems != null) {
            fragment.showListLayout();
        }

        // Positions 1 to 3 show the extra options
        if(i == 1 ||
                i == 2 ||
                i == 3) {
            fragment.views.colNumButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, so the row does not shift as the
            // selection changes.
            fragment.views.colNumButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}
}
