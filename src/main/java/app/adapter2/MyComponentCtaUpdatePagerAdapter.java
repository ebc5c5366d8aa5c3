package app.adapter2;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.model.TabPage;
import app.mycomponent.ComponentFormFragment;
import app.mycomponent.CtaFormFragment;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

import java.util.ArrayList;

/**
 * Each call to getItem both returns the tab's fragment and records form fragments on the activity, so
 * the activity must be a MyComponentUpdateActivity.
 */
public class MyComponentCtaUpdatePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public ArrayList<TabPage> items;
    public Activity activity;
    public int count;

    public MyComponentCtaUpdatePagerAdapter(FragmentManager fm, ArrayList<TabPage> items, Activity activity) {
        super(fm);
        // The page count is fixed here; items added to or removed from the list later are not
        // reflected by getCount().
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
        if (fragment instanceof ComponentFormFragment) {
            ((MyComponentUpdateActivity) activity).helper = ((ComponentFormFragment) fragment);
        } else if (fragment instanceof CtaFormFragment) {
            ((MyComponentUpdateActivity) activity).handler = ((CtaFormFragment) fragment);
        }
        return fragment;
    }

}
