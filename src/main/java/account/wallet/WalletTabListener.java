/*
 * Keeps the wallet pager, the stored tabPosition and the tab colors in step with the selected tab.
 */
package account.wallet;

import com.google.android.material.tabs.TabLayout;

public class WalletTabListener implements TabLayout.OnTabSelectedListener {
    public final WalletFragment fragment;

    public WalletTabListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Jumps without animation. The pager must change before updateTabs, which reads its
        // current item.
        this.fragment.views.pager.setCurrentItem(tab.getPosition(), false);
        this.fragment.tabPosition = tab.getPosition();
        this.fragment.updateTabs();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
