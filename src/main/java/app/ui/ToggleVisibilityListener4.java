/*
 * Shows the search-box hide warning only when the switch is checked and the app is not premium;
 * every other combination hides it.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

public class ToggleVisibilityListener4 implements CompoundButton.OnCheckedChangeListener {

    public final AppSettingDialog owner;

    public ToggleVisibilityListener4(AppSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Starts as GONE so that a premium app keeps the warning hidden even when checked.
        int visibility = View.GONE;
        if (checked) {
            if (!owner.appData.premiumFlag) {
                visibility = View.VISIBLE;
            }
            owner.views.searchBoxHideWarning.setVisibility(visibility);
        } else {
            owner.views.searchBoxHideWarning.setVisibility(View.GONE);
        }
    }
}
