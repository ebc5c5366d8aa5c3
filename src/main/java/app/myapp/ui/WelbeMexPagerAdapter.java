/*
 * Serves prebuilt fragments from a list of TabSlot entries to a fragment pager, one page per tab.
 * When a page's fragment is requested, it is also stored on the host MyAppWelbeMexActivity as
 * pointsHistory or pointsSummary, depending on its type.
 */
package app.myapp.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppWelbeMexActivity;

import java.util.ArrayList;

import app.model.TabSlot;
import app.myapp3.WelbeMexFragment;
import app.myapp3.WelbeMexRewardFragment;

public class WelbeMexPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public Activity activity;
    public int count;
    public ArrayList<TabSlot> tabs;

    public WelbeMexPagerAdapter(FragmentManager fm, ArrayList<TabSlot> tabs, Activity activity) {
        super(fm);
        // The page count is fixed at construction. A list of two tabs gives two pages even if
        // entries are added to the list later.
        this.count = tabs.size();
        this.tabs = tabs;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Fragment getItem(int position) {
        // The stored instance is returned rather than a new one. FragmentPagerAdapter calls
        // getItem only when it has no fragment for that position yet.
        Fragment frag = this.tabs.get(position).fragment;
        // The activity must be a MyAppWelbeMexActivity whenever either fragment type is
        // returned, or the cast throws ClassCastException.
        if (frag instanceof WelbeMexFragment) {
            ((MyAppWelbeMexActivity) this.activity).pointsHistory = (WelbeMexFragment) frag;
        } else if (frag instanceof WelbeMexRewardFragment) {
            ((MyAppWelbeMexActivity) this.activity).pointsSummary = (WelbeMexRewardFragment) frag;
        }
        // Fragments of any other type are returned without touching the activity.
        return frag;
    }
}
