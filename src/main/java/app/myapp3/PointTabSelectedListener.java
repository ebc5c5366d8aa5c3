package app.myapp3;

import com.google.android.material.tabs.TabLayout;

/**
 * Only onTabSelected reacts. It records result.getPosition() as the purchased product and then notifies the owner. The other
 * two do nothing.
 */
public class PointTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final BalancePointFragment owner;

    public PointTabSelectedListener(BalancePointFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab result) {
        // The page is switched and currentTab set before the tab colours are updated, so they see
        // the new state.
        owner.views.pager.setCurrentItem(result.getPosition(), false);
        owner.currentTab = result.getPosition();
        owner.updateTabColors();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab result) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab result) {
    }
}
