package app.ui;

import android.view.View;
import android.widget.CompoundButton;

public class VisibilityToggleListener2 implements CompoundButton.OnCheckedChangeListener {

    public final OrderSettingDialog fragment;

    public VisibilityToggleListener2(OrderSettingDialog fragment) {
        this.fragment = fragment;
    }

    /**
     * The three views always share one visibility. GONE, not INVISIBLE, is used so hidden rows
     * take no space.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // Show all 3 views when checked
            fragment.views.toggleView1.setVisibility(View.VISIBLE);
            fragment.views.toggleView2.setVisibility(View.VISIBLE);
            fragment.views.toggleView3.setVisibility(View.VISIBLE);
        } else {
            // Hide all 3 views when unchecked
            fragment.views.toggleView1.setVisibility(View.GONE);
            fragment.views.toggleView2.setVisibility(View.GONE);
            fragment.views.toggleView3.setVisibility(View.GONE);
        }
    }
}
