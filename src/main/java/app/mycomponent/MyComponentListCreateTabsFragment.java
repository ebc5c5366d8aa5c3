/*
 * Hosts a two-page pager with a form page and a list page, plus a custom tab strip kept in step
 * with the pager both ways. Swiping moves the tab strip through TabLayoutOnPageChangeListener, and
 * tab taps go to a ParentSelectionListener that receives this fragment. updateTabColors paints the
 * tab of the current page as active and the others as inactive. The tabs list is built in
 * onCreateView and is shared by the adapter, the tab strip and the color update, so all three
 * agree on order.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.widget.tablayout.MyComponentListTabLayout;

import app.adapter2.MyComponentPagerAdapter;
import app.model.TabSection;

import java.util.ArrayList;

/**
 * Two-tab host page. Its save item calls pageState.submitForm(1) on the activity, but only when the host is
 * MyComponentCreateActivity.
 */
public class MyComponentListCreateTabsFragment extends Fragment {
    public ViewHolder views;
    public MyComponentPagerAdapter pagerAdapter;
    /**
     * The order is the page order: index 0 is the form page and index 1 the list page.
     */
    public ArrayList<TabSection> tabs;

    /**
     * Index passed to tabLayout.getTabAt() when the view is built; defaults to 0, the first tab.
     */
    public int selectedTab;

    /**
     * Reassigned each time the menu is inflated, so it always points at the check item of the
     * current menu.
     */
    public MenuItem saveItem;

    public MyComponentListCreateTabsFragment() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);

        saveItem = menu.findItem(R.id.check);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_component_list_form, container, false);
        this.views = new MyComponentListCreateTabsFragment.ViewHolder(root, getActivity());
        root.setTag(views);

        getActivity().getSharedPreferences("jugglejack", Context.MODE_PRIVATE).edit();

        views.toolbarTitle.setText(getString(R.string.my_component_list_toolbar_title));


        tabs = new ArrayList<>();
        tabs.add(new TabSection(R.string.my_component_list_menu_tab_menu, new MyComponentListFormFragment()));
        tabs.add(new TabSection(R.string.my_component_list_menu_tab_product, new MyComponentListFragment()));


        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new MyComponentPagerAdapter(getChildFragmentManager(), tabs, getActivity());
        views.listPager.setAdapter(pagerAdapter);
        // Filled from the same list as the adapter, so tab i matches page i.
        views.tabLayout.populateListTabs(tabs);
        views.listPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));

        // register the tab selection listener only once
        TabLayout tabLayout = views.tabLayout;
        ParentSelectionListener selectionListener = new ParentSelectionListener(this);
        tabLayout.addOnTabSelectedListener(selectionListener);
        // selectedTab must be 0 or 1; for any other index getTabAt returns null and select()
        // throws.
        views.tabLayout.getTabAt(selectedTab).select();

        // Called after the initial selection so the first colors match the pager's current page.
        updateTabColors();
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        // With no activity attached, the item goes straight to super.
        if (getActivity() == null) return super.onOptionsItemSelected(item);

        if (menuId == R.id.check) {
            Context ctx = getContext();
            // A fragment's context is its host activity, so this type check on the context guards
            // the cast of getActivity() below.
            if (ctx instanceof MyComponentCreateActivity) {
                ((MyComponentCreateActivity) getActivity()).pageState.submitForm(1);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the pager's current page, not the selected tab. For example, with page 1 showing, tab
     * 0 gets the inactive text and line colors and tab 1 the active ones. Each tab needs a custom
     * view that contains the list text and line ids.
     */
    public final void updateTabColors() {
        int selectedPosition = views.listPager.getCurrentItem();

        int tabSize = tabs.size();
        for (int i=0;i<tabSize;i++) {
            View tabView = views.tabLayout.getTabAt(i).getCustomView();
            TextView tabText = (TextView) tabView.findViewById(R.id.tab_menu_text_list);
            View tabLine = tabView.findViewById(R.id.tab_menu_line_list);

            if (selectedPosition == i) {
                tabText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.account_wallet_tab_menu_text));
                tabLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.account_wallet_tab_menu_line));
            } else {
                tabText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.account_wallet_tab_menu_text_inactive));
                tabLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.account_wallet_tab_menu_line_inactive));
            }
        }
    }

    /**
     * toolbarTitle is found in the activity; the tab layout and pager are found in the fragment's
     * root.
     */
    public static class ViewHolder {
        public final TextView toolbarTitle;
        public final MyComponentListTabLayout tabLayout;
        public final ViewPager listPager;


        public ViewHolder(View root, Activity activity) {
            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);
            tabLayout = (MyComponentListTabLayout) root.findViewById(R.id.tab_list);
            listPager = (ViewPager) root.findViewById(R.id.list_pager);
        }
    }
}
