/*
 * Switch listener that asks the courier form to update its origin fields on every toggle; the new
 * checked value is not passed on.
 */
package app.mylist3;

import android.widget.CompoundButton;

/**
 * Handle switch button toggle event
 */
public class FormRefreshCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CourierListFormFragment form;

    public FormRefreshCheckListener(CourierListFormFragment form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // update UI
        this.form.toggleOriginFields();
    }
}
