/*
 * Empties the courier fragment's multi-destination autocomplete text, then hides the view that was
 * tapped, so the clear control disappears with the text.
 */
package app.itemview;

import android.view.View;

public class ClearSearchClickListener implements View.OnClickListener {

    public final ItemViewCourierFragment fragment;

    public ClearSearchClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.views.multiDestinationFragment.setText("");
        view.setVisibility(View.GONE);
    }
}
