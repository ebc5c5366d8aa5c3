/*
 * Pairs each search sort order's tab title with a SearchProductFragment built from its index 0 to
 * 3 in declaration order. The fragments are created once, when the enum is first used, so every
 * caller receives the same four instances.
 */
package app.util2;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.inbox.SearchProductFragment;

public enum SearchSortTab {
    POPULAR(R.string.menu_tab_search_popular, SearchProductFragment.newInstance(0)),
    LATEST(R.string.menu_tab_search_latest, SearchProductFragment.newInstance(1)),
    CHEAPEST(R.string.menu_tab_search_cheapest, SearchProductFragment.newInstance(2)),
    MOST_EXPENSIVE(R.string.menu_tab_search_most_expensive, SearchProductFragment.newInstance(3));

    public final int titleRes;
    public final Fragment fragment;

    SearchSortTab(int titleRes, Fragment fragment) {
        this.titleRes = titleRes;
        this.fragment = fragment;
    }

}
