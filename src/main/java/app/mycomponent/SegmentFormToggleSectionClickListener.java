/*
 * Toggles the segment form's button-colour list. A visible list collapses and the arrow points
 * down; otherwise the list expands and the arrow points up.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class SegmentFormToggleSectionClickListener implements View.OnClickListener {

    public final SegmentFormFragment host;

    public SegmentFormToggleSectionClickListener(SegmentFormFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // A list that is INVISIBLE or GONE counts as closed, so either state expands it.
        if (host.views.buttonColorList.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(host.views.buttonColorList);
            host.views.buttonColorArrow.setImageResource(R.drawable.ic_arrow_down);
        }
        else {
            AppUtils.expand(host.views.buttonColorList);
            host.views.buttonColorArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
