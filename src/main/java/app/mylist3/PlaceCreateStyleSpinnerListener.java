package app.mylist3;

import android.view.View;
import android.widget.AdapterView;

public class PlaceCreateStyleSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MyListPlaceFormFragment fragment;

    public PlaceCreateStyleSpinnerListener(MyListPlaceFormFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Positions 1, 2 and 3 show columnButton. Every other position hides it with INVISIBLE,
     * which keeps its space in the layout.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 1 || position == 2 || position == 3) {
            fragment.views.columnButton.setVisibility(View.VISIBLE);
        } else {
            fragment.views.columnButton.setVisibility(View.INVISIBLE);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }
}
