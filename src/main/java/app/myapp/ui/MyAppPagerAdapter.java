package app.myapp.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util2.MyAppLayoutTab;

public class MyAppPagerAdapter extends FragmentPagerAdapter {

    /**
     * One page per MyAppLayoutTab constant, in declaration order.
     */
    public final int count = MyAppLayoutTab.values().length;

    public MyAppPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment held by the enum constant, so the same instance is returned for
        // that position each time.
        return MyAppLayoutTab.values()[position].fragment;
    }

}
