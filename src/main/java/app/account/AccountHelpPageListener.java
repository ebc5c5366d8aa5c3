/*
 * Forwards tab selections from the help tab strip to its AccountHelpFragment: the pager jumps to
 * the same position without animation, helpIndex records it and the tab colors are redrawn.
 * Reselect and unselect events are ignored.
 */
package app.account;

import com.google.android.material.tabs.TabLayout;

public class AccountHelpPageListener implements TabLayout.OnTabSelectedListener {

    public final AccountHelpFragment host;

    public AccountHelpPageListener(AccountHelpFragment host) {
        this.host = host;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        host.views.pager.setCurrentItem(tab.getPosition(), false);
        host.helpIndex = tab.getPosition();
        host.updateTabStyles();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Not used
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Not used
    }
}
