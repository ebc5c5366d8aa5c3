/*
 * Hosts the CTA editor as a tabbed screen: a menu form page and a button form page, each paired
 * with a title string in a TabPage and shown through a ViewPager. onCreateView builds the tab
 * list, links the pager to the tab layout, selects initialTab and colours the tabs. The toolbar
 * title and the button tab's label depend on whether the host MyComponentCreateActivity has mode
 * 1. The save menu item asks that activity's view model to submit the form.
 */
package app.mycomponent;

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

import com.google.android.material.tabs.TabLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.widget.tablayout.MyComponentCTATabLayout;

import java.util.ArrayList;

import app.adapter2.ComponentPagerAdapter;
import app.model.TabPage;

public class MyComponentCtaFragment extends Fragment {

    /**
     * Assigned in onCreateView; updateTabColors reads it, so that method must only run after the
     * view has been created.
     */
    public ViewHolder holder;

    /**
     * Stored in onAttach and used for the colour lookups in updateTabColors.
     */
    public Context context;

    public ArrayList<TabPage> tabs;
    public ComponentPagerAdapter tabAdapter;

    /**
     * Index of the tab selected when the view is built; it defaults to 0 and must be a valid tab
     * index, because the tab at that index is selected directly.
     */
    public int initialTab;

    public MyComponentCtaFragment() {
        // Enables the options menu, so onCreateOptionsMenu runs and the save item appears in the
        // toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_my_component_cta_form, container, false);

        // The title view is looked up in the activity's toolbar, not in this fragment's layout
        // (see ViewHolder).
        holder = new ViewHolder(fragment, getActivity());
        fragment.setTag(holder);

        if (getActivity() instanceof MyComponentCreateActivity) {

            if (((MyComponentCreateActivity) getActivity()).mode == 1) {
                holder.title.setText(getString(R.string.my_component_cta_web_toolbar_title));
            } else {
                holder.title.setText(getString(R.string.my_component_cta_toolbar_title));
            }

        }

        tabs = new ArrayList<>();

        tabs.add(new TabPage(R.string.my_component_cta_menu_tab_menu, new app.mycomponent.MyComponentCtaMenuFormFragment()));

        // If the host is not a MyComponentCreateActivity, only the menu tab is added and the pager
        // has a single page.
        if (getActivity() instanceof MyComponentCreateActivity) {
            if (((MyComponentCreateActivity) getActivity()).mode == 1) {
                tabs.add(new TabPage(R.string.my_component_cta_menu_tab_button_web, new app.mycomponent.MyComponentCtaFormFragment()));
            } else {
                tabs.add(new TabPage(R.string.my_component_cta_menu_tab_button, new app.mycomponent.MyComponentCtaFormFragment()));
            }
        }

        tabAdapter = new ComponentPagerAdapter(getChildFragmentManager(), tabs, getActivity());
        holder.pager.setAdapter(tabAdapter);

        holder.tabLayout.populateCtaTabs(tabs);
        // Swiping the pager updates the selected tab in the tab layout.
        holder.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(holder.tabLayout));

        holder.tabLayout.addOnTabSelectedListener(new SelectionCallback(this));

        holder.tabLayout.getTabAt(initialTab).select();

        // Run once here so the starting tab gets the active colours; the method reads the pager's
        // current item.
        updateTabColors();

        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            if (getActivity() != null && getActivity() instanceof MyComponentCreateActivity) {
                ((MyComponentCreateActivity) getActivity()).viewModel.submitForm(0);
            }
        }

        // The super result is returned even when the save item was handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives the tab at the pager's current index the active text and line colours and gives every
     * other tab the inactive ones. Each tab must have a custom view that contains
     * tab_menu_text_cta and tab_menu_line_cta.
     */
    public void updateTabColors() {
        int currentPage = holder.pager.getCurrentItem();

        for (int i = 0, size = tabs.size(); i < size; i++) {
            View customTab = holder.tabLayout.getTabAt(i).getCustomView();
            TextView text = customTab.findViewById(R.id.tab_menu_text_cta);
            View line = customTab.findViewById(R.id.tab_menu_line_cta);

            if (currentPage == i) {
                text.setTextColor(ContextCompat.getColor(context, R.color.account_wallet_tab_menu_text));
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.account_wallet_tab_menu_line));
            } else {
                text.setTextColor(ContextCompat.getColor(context, R.color.account_wallet_tab_menu_text_inactive));
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.account_wallet_tab_menu_line_inactive));
            }
        }
    }

    public static class ViewHolder {
        public final TextView title;
        public final MyComponentCTATabLayout tabLayout;
        public final ViewPager pager;

        public ViewHolder(View fragment, Activity activity) {
            title = activity.findViewById(R.id.toolbar_title);
            tabLayout = fragment.findViewById(R.id.tab_cta);
            pager = fragment.findViewById(R.id.cta_pager);
        }
    }
}
