/*
 * Calls submitLabel with null whenever the switch changes. When the switch turns off, it also
 * refreshes the membership UI after the submit.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final MyAppLabelFragment fragment;

    public CheckedChangeListener(MyAppLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (!b) {
            fragment.submitLabel(null);
            MyAppLabelFragment.updateMembershipUi(fragment);
        } else {
            fragment.submitLabel(null);
        }
    }
}
