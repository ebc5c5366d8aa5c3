/*
 * Rebuilds AboutTabsFragment's tabs by calling its setupTabs on every click.
 */
package app.inbox;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final AboutTabsFragment parent;

    public RefreshClickListener(AboutTabsFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.setupTabs();
    }
}
