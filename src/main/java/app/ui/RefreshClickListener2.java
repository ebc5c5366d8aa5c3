package app.ui;

import android.view.View;

public class RefreshClickListener2 implements View.OnClickListener {
    public final SwitchModeDialog owner;

    public RefreshClickListener2(SwitchModeDialog owner) {
        this.owner = owner;
    }

    /**
     * Only closes the dialog. Nothing is reloaded here.
     */
    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
