/*
 * Keeps the menu's pager and tab styling in step with tab clicks. Selecting a tab moves the pager
 * to the same position, records that position as selectedIndex and recolors the tabs. Unselecting
 * and reselecting do nothing.
 */
package app.myform;

import com.google.android.material.tabs.TabLayout;

public class MenuTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MyAppFormMenuFragment menu;

    public MenuTabSelectedListener(MyAppFormMenuFragment menu) {
        this.menu = menu;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //detect selected tab when it clicked
        menu.views.pager.setCurrentItem(tab.getPosition());
        menu.selectedIndex = tab.getPosition();
        // This must run after setCurrentItem, because updateTabColors takes the highlighted tab
        // from the pager's current item.
        menu.updateTabColors();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }
}
