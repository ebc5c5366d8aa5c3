package app.account;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab callback for AccountSettingFragment; only onTabSelected reacts, and the other two do nothing.
 */
public class WalletCallback implements TabLayout.OnTabSelectedListener {
    public final AccountSettingFragment fragment;

    public WalletCallback(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Show the page of the chosen tab and remember its index
        fragment.viewHolder.pager.setCurrentItem(tab.getPosition(), false);
        // Records the chosen index before updateTabColors runs.
        fragment.selectedTab = tab.getPosition();
        fragment.updateTabColors();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
