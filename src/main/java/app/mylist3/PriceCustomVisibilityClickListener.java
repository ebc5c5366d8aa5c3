/*
 * A click only calls the courier fragment's updatePriceCustomVisibility, leaving all visibility
 * rules to that method.
 */
package app.mylist3;

import android.view.View;

public class PriceCustomVisibilityClickListener implements View.OnClickListener {
    public final MyListCourierFragment fragment;

    public PriceCustomVisibilityClickListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.updatePriceCustomVisibility();
    }
}
