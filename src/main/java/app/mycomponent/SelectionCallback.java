/*
 * Tab listener for MyComponentCtaFragment that keeps the pager, the remembered tab index and the
 * tab colours in step with the selected tab. Unselect and reselect events are ignored.
 */
package app.mycomponent;

import com.google.android.material.tabs.TabLayout;

public class SelectionCallback implements TabLayout.OnTabSelectedListener {
    
    public final MyComponentCtaFragment host;
    
    public SelectionCallback(MyComponentCtaFragment host) {
        this.host = host;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Stores tab.getPosition() as initialTab before recolouring, so updateTabColors sees the new tab.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switches pages without the smooth-scroll animation.
        host.holder.pager.setCurrentItem(tab.getPosition(), false);
        host.initialTab = tab.getPosition();
        host.updateTabColors();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
