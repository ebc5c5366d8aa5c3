/*
 * Click handler that shows or hides the segment style section of ComponentSegmentFormFragment and
 * sets its arrow to match.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class StyleToggleArrowClickListener implements View.OnClickListener {

    public final ComponentSegmentFormFragment holder;

    public StyleToggleArrowClickListener(ComponentSegmentFormFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as open, so GONE or INVISIBLE both expand, and the arrow points up
        // while the section is open.
        if (holder.views.segmentStyle.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(holder.views.segmentStyle);
            holder.views.styleArrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            AppUtils.expand(holder.views.segmentStyle);
            holder.views.styleArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
