/*
 * Each spinner selection stores its position as the owner's formType. It then reopens the matching
 * type fragment and refreshes the toolbar title, in that order.
 */
package app.mylist3;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final MyListFormFragment owner;

    public SpinnerSelectionListener(MyListFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.formType = position;
        owner.openTypeFragment();
        owner.updateToolbarTitle();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
