/*
 * Clears the chosen destination by emptying its input, hiding the tapped clear button and dropping
 * the stored destination.
 */
package app.itemview;

import android.view.View;

public class ClearShippingClickListener implements View.OnClickListener {
    public final ItemViewCourierFragment fragment;

    public ClearShippingClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.views.destinationInput.setText("");
        view.setVisibility(View.GONE);

        fragment.destinationLocation = null;
        // With no origin left the state goes back to 0; with only the origin still set it goes to
        // 1.
        if (fragment.originLocation == null) {
            fragment.setViewState(0);
        } else {
            fragment.setViewState(1);
        }
    }
}
