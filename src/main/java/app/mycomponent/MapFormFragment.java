/*
 * Hosts the map component form as two pages, a menu form and a location page, in a ViewPager
 * driven by a custom tab layout. The tab list is rebuilt on each view creation and feeds both the
 * pager adapter and the tab views. Pager swipes move the tab selection, and updateTabColors
 * repaints the tabs from the pager's current page. The toolbar check item asks the hosting create
 * activity to submit the form.
 */
package app.mycomponent;

import com.google.android.material.tabs.TabLayout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter2.MyComponentCreatePagerAdapter;
import app.model.TabSlotFinal;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.widget.tablayout.MyComponentMapTabLayout;

import java.util.ArrayList;

public class MapFormFragment extends Fragment {
    /**
     * The title view is looked up on the activity, not in this fragment's view, because the
     * toolbar belongs to the host.
     */
    public static class ViewHolder {
        public final TextView titleView;

        public final MyComponentMapTabLayout tabLayout;
        public final ViewPager pager;

        public ViewHolder(View view, Activity activity) {
            this.titleView = activity.findViewById(R.id.toolbar_title);
            this.tabLayout = view.findViewById(R.id.tab_map);
            this.pager = view.findViewById(R.id.map_pager);
        }
    }

    public ArrayList<TabSlotFinal> tabs;

    public Context context;
    /**
     * Index of the tab selected when the view is built; it defaults to 0, the first tab.
     */
    public int selectedTab;

    public MyComponentCreatePagerAdapter pagerAdapter;

    public ViewHolder views;

    public MenuItem checkItem;

    public MapFormFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Each tab must carry a custom view containing tab_menu_text_map and tab_menu_line_map, and
     * the active tab is taken from the pager's current page rather than from the tab layout.
     */
    public final void updateTabColors() {
        int selectedPosition = views.pager.getCurrentItem();

        for (int i = 0, tabsSize = tabs.size(); i < tabsSize; i++) {
            View view = views.tabLayout.getTabAt(i).getCustomView();

            TextView tabMenuText = view.findViewById(R.id.tab_menu_text_map);
            View tabMenuLine = view.findViewById(R.id.tab_menu_line_map);

            // For example, with page 1 current, tab 1 gets the active text and line colours and
            // tab 0 gets the inactive ones.
            if (selectedPosition == i) {
                tabMenuText.setTextColor(ContextCompat.getColor(context, R.color.account_wallet_tab_menu_text));

                tabMenuLine.setBackgroundColor(ContextCompat.getColor(context, R.color.account_wallet_tab_menu_line));
            } else {
                tabMenuText.setTextColor(ContextCompat.getColor(context, R.color.account_wallet_tab_menu_text_inactive));

                tabMenuLine.setBackgroundColor(ContextCompat.getColor(context, R.color.account_wallet_tab_menu_line_inactive));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);

        checkItem = menu.findItem(R.id.check);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_component_map_form, container, false);

        views = new ViewHolder(view, getActivity());
        view.setTag(views);

        views.titleView.setText(getString(R.string.my_component_map_toolbar_title));

        tabs = new ArrayList<>();
        tabs.add(new TabSlotFinal(R.string.my_component_map_menu_tab_menu, new MapComponentFormFragment()));
        tabs.add(new TabSlotFinal(R.string.my_component_map_menu_tab_set_location, new MyComponentMapFragment()));

        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new MyComponentCreatePagerAdapter(getChildFragmentManager(), tabs, getActivity());
        views.pager.setAdapter(pagerAdapter);

        views.tabLayout.populateMapTabs(tabs);

        // Page changes push the selection into the tab layout, so swiping keeps the tabs in step
        // with the pager.
        views.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));

        // register the tab selection listener only once
        ItemSelectionListener tabSelectionListener = new ItemSelectionListener(this);
        views.tabLayout.addOnTabSelectedListener(tabSelectionListener);

        // Selects the tab at selectedTab, then paints the colours once right away so they are
        // correct on first display.
        views.tabLayout.getTabAt(selectedTab).select();
        updateTabColors();

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.check) {
            // Submission goes through the host activity's handler with argument 1; under any other
            // host the item does nothing.
            if (getActivity() != null && getActivity() instanceof MyComponentCreateActivity) {
                ((MyComponentCreateActivity) getActivity()).handler.submitForm(1);
            }
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
