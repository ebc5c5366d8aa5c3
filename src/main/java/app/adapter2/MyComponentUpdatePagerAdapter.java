package app.adapter2;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.model.TabSection;
import app.mycomponent.MyComponentFormFragment;
import app.mycomponent.MyComponentListItemsFragment;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

import java.util.ArrayList;

/**
 * Each call to getItem both returns the tab's fragment and records the form and list fragments on the
 * activity, which must be a MyComponentUpdateActivity.
 */
public class MyComponentUpdatePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public ArrayList<TabSection> items;
    public Activity activity;
    public int count;

    public MyComponentUpdatePagerAdapter(FragmentManager fm, ArrayList<TabSection> items, Activity activity) {
        super(fm);
        // The count is taken once; later changes to items are not reported by getCount().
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
        if (fragment instanceof MyComponentFormFragment) {
            ((MyComponentUpdateActivity) activity).dataHolder = ((MyComponentFormFragment) fragment);
        } else if (fragment instanceof MyComponentListItemsFragment) {
            ((MyComponentUpdateActivity) activity).listHolder = ((MyComponentListItemsFragment) fragment);
        }
        return fragment;
    }

}
