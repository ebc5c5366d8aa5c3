/*
 * On click, shows or hides the price region button, list and warning together according to the
 * current checked state of priceRegionFlag.
 */
package app.mylist3;

import android.view.View;

/**
 * Update visibilitas
 */
public class VisibilityToggleClickListener implements View.OnClickListener {

    public final CourierListFormFragment form;

    public VisibilityToggleClickListener(CourierListFormFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The flag is read at click time; if this listener sits on the flag itself, a
        // CompoundButton has already toggled before onClick runs, so the new state applies.
        if (this.form.views.priceRegionFlag.isChecked()) {
            this.form.views.priceRegionButton.setVisibility(View.VISIBLE);
            this.form.views.priceRegionList.setVisibility(View.VISIBLE);
            this.form.views.priceRegionWarning.setVisibility(View.VISIBLE);
        } else {
            this.form.views.priceRegionButton.setVisibility(View.GONE);
            this.form.views.priceRegionList.setVisibility(View.GONE);
            this.form.views.priceRegionWarning.setVisibility(View.GONE);
        }
    }
}
