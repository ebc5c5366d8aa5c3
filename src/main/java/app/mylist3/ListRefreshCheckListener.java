/*
 * On any checked change, calls updateSwitchStates on the place fragment; neither the switch nor
 * isChecked is handed over.
 */
package app.mylist3;

import android.widget.CompoundButton;

public class ListRefreshCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final MyListPlaceFragment form;

    public ListRefreshCheckListener(MyListPlaceFragment form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // refresh
        this.form.updateSwitchStates();
    }
}
