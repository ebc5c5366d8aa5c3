package app.myapp3;

import androidx.annotation.NonNull;

import j9.d_2;

/**
 * Tab listener for the app layout pager; only the selection callback does any work.
 */
public class TabPageChangeListener implements d_2.d_3 {

    public final MyAppLayoutFragment fragment;

    public TabPageChangeListener(@NonNull final MyAppLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(d_2.g_2 tab) {
        fragment.viewPager.x(tab.d, false);

        fragment.tabIndex = tab.d;

        // maxTab only grows, recording the furthest pager position reached so far.
        final int maxTab = fragment.viewPager.getCurrentItem();
        if (fragment.myApp != null) {
            fragment.myApp.maxTab = Math.max(fragment.myApp.maxTab, maxTab);
            // The options menu is rebuilt only while no tab past the first has been reached.
            if (fragment.myApp.maxTab == 0) {
                fragment.getActivity().invalidateOptionsMenu();
            }
        }
        fragment.updateTabColors();
        fragment.refreshCurrentFragment();
    }

    @Override
    public void a(d_2.g_2 tab) {

    }

    @Override
    public void c(d_2.g_2 tab) {

    }

}
