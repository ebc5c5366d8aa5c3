/*
 * Any check change on the bound button, on or off, makes the courier fragment recompute its
 * destination fields; the checked value itself is ignored.
 */
package app.mylist3;

import android.widget.CompoundButton;

public class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final MyListCourierFragment fragment;

    public OptionCheckedListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.updateDestinationFields();
    }
}
