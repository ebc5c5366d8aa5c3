package app.myapp3;

import app.ui.WarningDialog;

public class RefreshTask implements Runnable {
    public final WarningDialog refresher;

    /**
     * The holder argument is not stored; running only dismisses the warning dialog.
     */
    public RefreshTask(PartnerSettingFragment holder, WarningDialog refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        refresher.dismiss();
    }
}
