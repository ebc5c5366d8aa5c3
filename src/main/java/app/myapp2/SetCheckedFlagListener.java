/*
 * Switch listener that stores one form line's checked state as its required flag, 1 when checked
 * and 0 when not, and marks the line enabled.
 */
package app.myapp2;

import android.widget.CompoundButton;

import app.model.FormField;

public class SetCheckedFlagListener implements CompoundButton.OnCheckedChangeListener {
    public final FormField line;

    public SetCheckedFlagListener(FormFieldAdapter fragmentHolder, FormField line) {
        this.line = line;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        line.required = checked ? 1 : 0;
        line.enabled = true;
    }
}
