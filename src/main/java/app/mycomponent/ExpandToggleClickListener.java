/*
 * Toggles the segment form's style section. A visible group collapses and its arrow turns down;
 * any other visibility expands the group and turns the arrow up, so the arrow always follows the
 * group's visibility.
 */
package app.mycomponent;

import android.view.View;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

public class ExpandToggleClickListener implements View.OnClickListener {
    public final SegmentFormFragment owner;

    public ExpandToggleClickListener(SegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.views.segmentStyleGroup.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(owner.views.segmentStyleGroup);

            owner.views.styleArrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            AppUtils.expand(owner.views.segmentStyleGroup);

            owner.views.styleArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
