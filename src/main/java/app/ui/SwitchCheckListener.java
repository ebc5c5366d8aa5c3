/*
 * Shows the app settings dialog's search layout while the switch is on and hides it while the
 * switch is off.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AppSettingDialog holder;

    public SwitchCheckListener(AppSettingDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            holder.views.appSearchLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also frees the space the layout takes.
            holder.views.appSearchLayout.setVisibility(View.GONE);
        }
    }
}
