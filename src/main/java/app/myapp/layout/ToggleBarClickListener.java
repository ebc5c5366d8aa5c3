/*
 * Cancel action for reorder mode: sets the bar back to DONE, stops reorder on the current page and
 * hides the cancel button.
 */
package app.myapp.layout;

import android.view.View;

import androidx.annotation.NonNull;

public class ToggleBarClickListener implements View.OnClickListener {

    private final ChooseLayoutFragment fragment;

    public ToggleBarClickListener(@NonNull ChooseLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Unlike toggleBar, this always ends in DONE whatever the current state.
        fragment.barState = ChooseLayoutFragment.BAR_STATE_DONE;
        fragment.pagerAdapter.pageBindings[fragment.views.demoPager.getCurrentItem()]
                .stopReorderMode();
        fragment.views.cancelButton.setVisibility(View.GONE);
    }
}
