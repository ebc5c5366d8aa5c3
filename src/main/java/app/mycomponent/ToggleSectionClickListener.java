/*
 * Toggles the owner's background list between expanded and collapsed on each tap. The arrow points
 * down when collapsed and up when expanded.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class ToggleSectionClickListener implements View.OnClickListener {
    public final ComponentSegmentFormFragment owner;

    public ToggleSectionClickListener(ComponentSegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only VISIBLE counts as expanded. GONE or INVISIBLE both take the expand branch, so the
        // arrow always follows the action just taken.
        if (owner.views.backgroundList.getVisibility() == View.VISIBLE) {
            // Collapse segment options
            AppUtils.collapse(owner.views.backgroundList);
            owner.views.backgroundArrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            // Expand segment options
            AppUtils.expand(owner.views.backgroundList);
            owner.views.backgroundArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
