/*
 * Click handler on the segment form that collapses or expands the background colour list and flips
 * its arrow icon to match.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class ToggleVisibilityClickListener implements View.OnClickListener {
    
    public final SegmentFormFragment owner;
    
    public ToggleVisibilityClickListener(SegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as open; INVISIBLE and GONE both lead to expand.
        if (owner.views.backgroundColorList.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(owner.views.backgroundColorList);
           owner.views.backgroundColorArrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            AppUtils.expand(owner.views.backgroundColorList);
            owner.views.backgroundColorArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
