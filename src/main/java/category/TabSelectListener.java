/*
 * Moves the category pager to the chosen tab, records it in tabPosition and recolors the tabs;
 * unselect and reselect do nothing.
 */
package category;

import com.google.android.material.tabs.TabLayout;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final CategoryFragment fragment;

    public TabSelectListener(final CategoryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Passing false switches pages without the scroll animation.
        fragment.holder.categoryPager.setCurrentItem(tab.getPosition(), false);
        fragment.tabPosition = tab.getPosition();
        fragment.updateTabColors();
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }
}
