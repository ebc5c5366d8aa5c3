/*
 * The callback ignores its checked argument and reads negotiableFlag's own state. Its result
 * matches the switch's state only when it is attached to that same switch.
 */
package app.mylist3;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The maximum amount field is shown only while the negotiable switch is checked.
 */
public class CheckedVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final CourierListFormFragment owner;

    public CheckedVisibilityListener(CourierListFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (owner.views.negotiableFlag.isChecked()) {
            owner.views.negotiableMaxLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden field takes no layout space.
            owner.views.negotiableMaxLayout.setVisibility(View.GONE);
        }
    }
}
