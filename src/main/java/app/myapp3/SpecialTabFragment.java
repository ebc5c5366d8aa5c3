/*
 * Hosts a pager of child fragments under a custom tab strip, with one tab view inflated per
 * SpecialMenuTab value. Pager swipes move the tab selection, and tab selections go to
 * TabSelectListener. The adapter is created once in onCreate, while the views are rebuilt in each
 * onCreateView. updateTabColors compares tab i with the pager's current page, so tabs and pages
 * are expected in the same order.
 */
package app.myapp3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.tablayout.MyAppSpecialTabLayout;

import app.myapp.ui.SplashFragmentPagerAdapter;
import app.util2.SpecialMenuTab;

public class SpecialTabFragment extends Fragment {

    public MyAppSpecialTabLayout tabLayout;
    public ViewPager pager;
    public SplashFragmentPagerAdapter adapter;

    /**
     * Index of the tab selected when the view is built. It is 0 unless set elsewhere and must be
     * below the tab count.
     */
    public int selectedTab;

    public View root;

    public SpecialTabFragment() { }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate so the same adapter and child fragment manager survive view
        // recreation.
        adapter = new SplashFragmentPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_my_app_special, container, false);
        tabLayout = root.findViewById(R.id.my_app_special_tab);
        pager = root.findViewById(R.id.my_app_special_pager);

        // set adapter
        pager.setAdapter(adapter);

        // add one custom tab view per menu entry
        int tabCount = SpecialMenuTab.values().length;
        for (int i = 0; i < tabCount; i++) {
            int titleResId = SpecialMenuTab.values()[i].titleRes;
            // Inflated from the tab layout's context with a null parent; setCustomView then
            // attaches it to the tab.
            View tabView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tab_my_app_special_menu, null);
            ((TextView) tabView.findViewById(R.id.tab_menu_text)).setText(tabLayout.getContext().getString(titleResId));
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }

        // Page changes in the pager update the tab indicator and selection.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));

        // getTabAt returns null for an index outside 0 to count-1, so selectedTab has to stay
        // within the tab count here.
        tabLayout.getTabAt(selectedTab).select();

        // update tab color
        updateTabColors();

        return root;
    }

    /**
     * Paints the tab at the pager's current index in the active colours and every other tab in the
     * inactive ones. For example, with page 2 of 4, tab 2 is active and tabs 0, 1 and 3 are
     * inactive. Nothing happens before the view exists, while pager is null.
     */
    public final void updateTabColors() {
        if (pager!=null) {
            // get active tab
            int activeTabIndex = pager.getCurrentItem();

            // number of menu tabs
            int count = SpecialMenuTab.values().length;

            // update tab color
            for (int i = 0; i < count; ++i) {
                // Skips menu entries that have no matching tab in the layout.
                if (i < tabLayout.getTabCount()) {
                    TabLayout.Tab activeTab = tabLayout.getTabAt(i);

                    View tabView = activeTab.getCustomView();

                    if (tabView != null) {
                        // get component
                        TextView tabText = tabView.findViewById(R.id.tab_menu_text);
                        View tabLine = tabView.findViewById(R.id.tab_menu_line);
                        if (tabText!=null&& tabLine !=null) {
                            if (activeTabIndex == i) {
                                // set active tab color (text and line)
                                tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.my_app_layout_tab_menu_text));
                                tabLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.my_app_layout_tab_menu_line));
                            } else {
                                // set inactive tab color (text and line)
                                tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.my_app_layout_tab_menu_text_inactive));
                                tabLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.my_app_layout_tab_menu_line_inactive));
                            }
                        }
                    }
                }
            }
        }
    }

}
