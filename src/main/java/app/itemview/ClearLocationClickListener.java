/*
 * Clears the chosen origin by emptying its input, hiding the tapped clear button, dropping the
 * stored origin and returning the fragment to view state 0.
 */
package app.itemview;

import android.view.View;

public class ClearLocationClickListener implements View.OnClickListener {
    public final ItemViewCourierFragment fragment;

    public ClearLocationClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.views.originInput.setText("");
        view.setVisibility(View.GONE);

        fragment.originLocation = null;
        fragment.setViewState(0);
    }
}
