package app.mylist3;

import android.widget.CompoundButton;

/**
 * Any change of the negotiable switch makes the fragment recompute the maximum amount field.
 */
public class CheckedRefreshListener implements CompoundButton.OnCheckedChangeListener {
    public final MyListCourierFragment owner;

    public CheckedRefreshListener(MyListCourierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        owner.updateNegotiableVisibility();
    }
}
