/*
 * When run, for example after being posted to a handler, dismisses the given WarningDialog. The
 * fragment argument is not kept.
 */
package app.myapp3;

import app.ui.WarningDialog;

public class PanelRefreshRunnable implements Runnable {

    public final WarningDialog refresher;

    public PanelRefreshRunnable(DriverSettingFragment fragment, WarningDialog refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        this.refresher.dismiss();
    }
}
