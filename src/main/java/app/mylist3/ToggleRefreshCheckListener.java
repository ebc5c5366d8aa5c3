/*
 * Switch listener that asks the service fragment to update its working hour visibility on every
 * toggle; the checked value is not passed on.
 */
package app.mylist3;

import android.widget.CompoundButton;

/**
 * Handle switch button toggle event
 */
public class ToggleRefreshCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final MyListServiceFragment form;

    public ToggleRefreshCheckListener(MyListServiceFragment form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // switch
        this.form.updateWorkingHourVisibility();
    }
}
