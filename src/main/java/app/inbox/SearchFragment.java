/*
 * Shows search results as a pager with one tab per SearchSortTab value. onCreate creates the
 * adapter on the child fragment manager, and onCreateView inflates the layout, adds the custom
 * tabs, links pager swipes to the tab strip, registers a SearchTabListener and selects initialTab.
 * The listener moves the pager, writes the chosen tab back into initialTab and calls
 * updateTabColors, so a view recreated for the same fragment instance reopens on the last tab
 * chosen.
 */
package app.inbox;

import com.google.android.material.tabs.TabLayout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.tablayout.SearchTabLayout;

import app.adapter.ShopTabPagerAdapter;
import app.util2.SearchSortTab;

public class SearchFragment extends Fragment {

    public ShopTabPagerAdapter pagerAdapter;

    public SearchViews views;

    /**
     * Index of the tab selected in onCreateView; SearchTabListener overwrites it on every
     * selection.
     */
    public int initialTab;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pagerAdapter = new ShopTabPagerAdapter(this.getChildFragmentManager());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        this.views = new SearchViews(view);
        view.setTag(this.views);

        this.views.pager.setAdapter(this.pagerAdapter);
        final SearchTabLayout tabLayout = this.views.tabLayout;
        // Add one custom tab view per search tab
        for (int i = 0; i < SearchSortTab.values().length; i++) {
            // Tabs follow SearchSortTab declaration order, so tab i, pager page i and
            // SearchSortTab.values()[i] all match, as updateTabColors expects.
            final int titleRes = SearchSortTab.values()[i].titleRes;
            final View tabView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tab_search_menu, null);
            ((TextView) tabView.findViewById(R.id.tab_menu_text)).setText(tabLayout.getContext().getString(titleRes));
            final TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        // Swiping the pager selects the matching tab.
        this.views.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.views.tabLayout));
        // Register the tab selection listener only once
        final TabLayout tabs = this.views.tabLayout;
        final SearchTabListener tabListener = new SearchTabListener(this);
        tabs.addOnTabSelectedListener(tabListener);
        // For any tab other than the one already selected, this fires SearchTabListener, which
        // moves the pager. For tab 0 the pager already shows page 0. initialTab must be a valid
        // tab index.
        this.views.tabLayout.getTabAt(this.initialTab).select();
        // Called directly so the colors are right even when the select call above fires no
        // listener.
        this.updateTabColors();

        return view;
    }

    /**
     * Marks tab i active when i equals the pager's current item. For example, with the pager on
     * page 2, tab 2 gets the active text and line colors and every other tab gets the inactive
     * ones. Every tab must carry the tab_search_menu custom view set in onCreateView.
     */
    public final void updateTabColors() {
        final int activeTab = this.views.pager.getCurrentItem();

        for (int i = 0; i < SearchSortTab.values().length; ++i) {
            final TabLayout.Tab tab = this.views.tabLayout.getTabAt(i);
            final View customView = tab.getCustomView();
            final TextView menuText = customView.findViewById(R.id.tab_menu_text);
            final View menuLine = customView.findViewById(R.id.tab_menu_line);

            if (activeTab == i) {
                menuText.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.my_app_layout_tab_menu_text));
                menuLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.my_app_layout_tab_menu_line));
            } else {
                menuText.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.my_app_layout_tab_menu_text_inactive));
                menuLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.my_app_layout_tab_menu_line_inactive));
            }
        }
    }

    /**
     * Holds the pager and the tab strip, found once in the inflated search layout.
     */
    public static class SearchViews
    {
        public final ViewPager pager;

        public final SearchTabLayout tabLayout;

        public SearchViews(final View view)
        {
            this.pager = view.findViewById(R.id.search_pager);
            this.tabLayout = view.findViewById(R.id.search_tab);
        }
    }
}
