/*
 * Click handler that only dismisses the SwitchModeDialog it holds, without reading the clicked
 * view.
 */
package app.ui;

import android.view.View;

public class SwitchModeDismissListener implements View.OnClickListener {
    public final SwitchModeDialog owner;

    public SwitchModeDismissListener(SwitchModeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
