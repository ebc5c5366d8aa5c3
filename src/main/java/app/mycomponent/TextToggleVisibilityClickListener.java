/*
 * Toggles the segment form's text section. A visible container is collapsed and its arrow set to
 * point down; in any other state the container is expanded and the arrow points up.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import app.util2.AppUtils;

public class TextToggleVisibilityClickListener implements View.OnClickListener {

    public final ComponentSegmentFormFragment holder;

    public TextToggleVisibilityClickListener
        (ComponentSegmentFormFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE and GONE both count as hidden, so either one leads to expanding the container.
        if (this.holder.views.textContainer.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(this.holder.views.textContainer);
            this.holder.views.textArrow
                .setImageResource(R.drawable.ic_arrow_down);
        } else {
            AppUtils.expand(this.holder.views.textContainer);
            this.holder.views.textArrow
                .setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
