/*
 * Shows or hides the component segment form's button list with the AppUtils expand and collapse
 * helpers, and flips the arrow icon to match the new state.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class ToggleArrowClickListener implements View.OnClickListener {

    public final ComponentSegmentFormFragment host;

    public ToggleArrowClickListener(ComponentSegmentFormFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // A list that is INVISIBLE or GONE is treated as closed and gets expanded.
        if (host.views.buttonList.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(host.views.buttonList);
            host.views.buttonArrow.setImageResource(R.drawable.ic_arrow_down);
        }
        else {
            AppUtils.expand(host.views.buttonList);
            host.views.buttonArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
