/*
 * Click handler that expands or collapses the text button container of
 * ComponentSegmentFormFragment through AppUtils, keeping the arrow icon in step with the
 * container's state.
 */
package app.mycomponent;

import android.view.View;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

public class TextButtonToggleVisibilityClickListener implements View.OnClickListener {

    public final ComponentSegmentFormFragment owner;

    public TextButtonToggleVisibilityClickListener(ComponentSegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The current visibility decides the direction. The arrow points down when collapsed and
        // up when expanded.
        if (owner.views.textButtonContainer.getVisibility() == View.VISIBLE) {
            // Because only VISIBLE collapses, a container left INVISIBLE is expanded on the next
            // click rather than hidden further.
            AppUtils.collapse(owner.views.textButtonContainer);
            owner.views.textButtonArrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            AppUtils.expand(owner.views.textButtonContainer);
            owner.views.textButtonArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
