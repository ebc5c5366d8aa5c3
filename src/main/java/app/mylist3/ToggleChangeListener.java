/*
 * Any checked change refreshes the product fragment's buttons through updateButtons, regardless of
 * which button changed or its new state.
 */
package app.mylist3;

import android.widget.CompoundButton;

public class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MyListProductFragment fragment;

    public ToggleChangeListener(MyListProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        fragment.updateButtons();
    }
}
