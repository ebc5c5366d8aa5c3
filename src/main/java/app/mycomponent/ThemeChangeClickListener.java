/*
 * Opens a theme bottom sheet for the CTA form's component, giving it the component and the form
 * fragment as its parent.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.ui.ThemeCtaBottomSheet;

public class ThemeChangeClickListener implements View.OnClickListener {

    public final CtaFormFragment owner;

    public ThemeChangeClickListener(CtaFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens when no component is loaded or the fragment is detached, because the
        // fragment manager comes from the activity.
        if (this.owner.component != null && this.owner.getActivity() != null) {
            ThemeCtaBottomSheet bottomSheet = new ThemeCtaBottomSheet();
            bottomSheet.component = this.owner.component;
            bottomSheet.parentFragment = this.owner;

            bottomSheet.show(this.owner.getActivity().getSupportFragmentManager(),
                    "dialog_change_theme");
            // Style and cancelability are set after show is called.
            bottomSheet.setStyle(1, R.style.BottomSheetDialogTheme);
            bottomSheet.setCancelable(true);
        }
    }

}
