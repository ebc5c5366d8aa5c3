/*
 * Keeps MainFragment's pager in step with its tab bar and refreshes the newly selected page.
 * Selecting a tab moves the pager without animation, records the index in initialTab and redraws
 * the icons, then reloads that page's data.
 */
package app.inbox;

import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.account.ActivityListFragment;
import app.myapp3.MyAppDashboardFragment;

public class AppTabListener implements TabLayout.OnTabSelectedListener {
    public final MainFragment parent;


    public AppTabListener(MainFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false jumps straight to the page instead of scrolling through the ones between.
        parent.views.mainPager.setCurrentItem(tab.getPosition(), false);
        parent.initialTab = tab.getPosition();
        parent.updateTabIcons();

        // Pages 0, 1 and 2 hold ActivityListFragment, MyAppDashboardFragment and MessageHeaderFragment.
        // The instanceof checks skip a page that is not there.
        if (parent.initialTab == 0) {
            Fragment fragment = parent.pagerAdapter.getItem(0);
            if (fragment instanceof ActivityListFragment && parent.getActivity() != null) {
                ((ActivityListFragment)fragment).refreshCurrentTab();
            }

        } else if (parent.initialTab == 1) {
            Fragment fragment = parent.pagerAdapter.getItem(1);
            if (fragment instanceof MyAppDashboardFragment) {
                ((MyAppDashboardFragment)fragment).bindAppView();
                ((MyAppDashboardFragment)fragment).loadAppData();
            }

        } else if (parent.initialTab == 2) {
            Fragment fragment = parent.pagerAdapter.getItem(2);
            if (fragment instanceof MessageHeaderFragment) {
                MessageHeaderFragment messageHeader = (MessageHeaderFragment) fragment;
                // The header's views can be null when its view has not been created yet, hence the
                // checks below.
                MessageHeaderFragment.MessageHeaderViews views = messageHeader.views;

                if(views != null) {
                    if(views.messageList != null) {
                        // Removing the adapter clears the old list before the reload.
                        views.messageList.setAdapter(null);
                    }
                }
                if(views != null) {
                    if(views.allButton != null) {
                        views.allButton.setChecked(true);
                    }
                }
                // Paging state is reset before loadMessages, so the reload starts from page 1 with
                // an empty list and type 0.
                messageHeader.currentPage = 1;
                messageHeader.messages = new ArrayList<>();
                messageHeader.messageType = 0;
                messageHeader.loadMessages();
            }

        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
