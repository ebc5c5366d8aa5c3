/*
 * Toggles the segment form's text colour group. A visible group is collapsed and its arrow points
 * down; any other visibility, gone or invisible, expands it and points the arrow up.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class TextColorToggleVisibilityClickListener implements View.OnClickListener {

    public final SegmentFormFragment owner;

    public TextColorToggleVisibilityClickListener(SegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.views.textColorGroup.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(owner.views.textColorGroup);
            owner.views.textColorArrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            AppUtils.expand(owner.views.textColorGroup);
            owner.views.textColorArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }

}
