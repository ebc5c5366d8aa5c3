/*
 * Shows the column-count button only when the spinner selection is at position 1, 2 or 3, and
 * hides it for any other position, including 0. INVISIBLE keeps the button's space in the layout,
 * so nothing shifts. Clearing the selection changes nothing.
 */
package app.mycomponent;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerVisibilityListener implements AdapterView.OnItemSelectedListener {
    public final MyComponentListFragment owner;

    public SpinnerVisibilityListener(MyComponentListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 1:
            case 2:
            case 3:
                owner.holder.colButton.setVisibility(View.VISIBLE);
                break;
            default:
                owner.holder.colButton.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
