/*
 * Shows AppSettingDialog's appHeaderLogoLayout while the switch is checked and sets it GONE when
 * unchecked, so the hidden layout takes no space.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

public class SearchBoxIconToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AppSettingDialog fragment;
    public SearchBoxIconToggleListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            fragment.views.appHeaderLogoLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.appHeaderLogoLayout.setVisibility(View.GONE);
        }
    }
}
