package app.adapter2;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.model.TabSection;
import app.mycomponent.MyComponentListFormFragment;
import app.mycomponent.MyComponentListFragment;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;

import java.util.ArrayList;

/**
 * Pager adapter for the My Component create screen.
 * When a page is requested, its fragment is also handed to
 * {@link MyComponentCreateActivity} if it is the form or the list page.
 */

public class MyComponentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    // To store count of pages in the given pager fragment.
    public int pageCount;
    /**
     * pageCount is copied from pages.size() in the constructor. Changing the list later does not
     * change the page count unless pageCount is updated too.
     */
    public ArrayList<TabSection> pages;
    public Activity activity;

    public MyComponentPagerAdapter(androidx.fragment.app.FragmentManager fmManager, ArrayList<TabSection> pages, Activity activity) {
        super(fmManager);
        this.pageCount = pages.size();
        this.pages = pages;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {

        // Let the activity keep references to its form and list pages.
        Fragment fragment = pages.get(position).fragment;

        // Each request also stores the form or list fragment on the activity. The activity must
        // therefore be a MyComponentCreateActivity, or the cast throws.
        if (fragment instanceof MyComponentListFormFragment) {
            ((MyComponentCreateActivity) activity).pageState = (MyComponentListFormFragment) fragment;
        } else if (fragment instanceof MyComponentListFragment) {
            ((MyComponentCreateActivity) activity).resultHolder = (MyComponentListFragment) fragment;
        }
        // The same stored instance is returned for a position every time.
        return fragment;
    }
}
