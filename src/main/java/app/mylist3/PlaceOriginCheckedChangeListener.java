/*
 * Calls the place form fragment's updateOriginVisibility on every checked change, whichever button
 * changed or whatever its new state.
 */
package app.mylist3;

import android.widget.CompoundButton;

public class PlaceOriginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final MyListPlaceFormFragment fragment;

    public PlaceOriginCheckedChangeListener(MyListPlaceFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        fragment.updateOriginVisibility();
    }
}
