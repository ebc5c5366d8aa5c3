/*
 * Serves the fragments held in a list of TabSlotFinal entries as ViewPager pages, with the page
 * count fixed at construction. When a MapComponentFormFragment page is fetched, it is also stored
 * as the activity's handler.
 */
package app.adapter2;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.model.TabSlotFinal;
import app.mycomponent.MapComponentFormFragment;
import app.mycomponent.MyComponentMapFragment;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Each call to getItem both returns the tab's fragment and may record it on the activity, which must be
 * a MyComponentCreateActivity.
 */
public class MyComponentCreatePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public final ArrayList<TabSlotFinal> items;
    public final Activity activity;
    public final int count;

    public MyComponentCreatePagerAdapter(FragmentManager fm, ArrayList<TabSlotFinal> items,
                                         Activity activity) {
        super(fm);
        // The count is read once, so items added or removed later are not reflected by getCount.
        this.count = items.size();
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = items.get(position).fragment;
        if (fragment instanceof MapComponentFormFragment) {
            ((MyComponentCreateActivity) activity).handler = ((MapComponentFormFragment) fragment);
        } else if (fragment instanceof MyComponentMapFragment) {
            // For a map page only the cast and a null check run; the cast throws
            // ClassCastException if the activity is another type.
            MyComponentCreateActivity createActivity = (MyComponentCreateActivity) activity;
            Objects.requireNonNull(createActivity);
        }
        return fragment;
    }

}
