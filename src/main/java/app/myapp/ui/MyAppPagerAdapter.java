package app.myapp.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util2.MyAppLayoutTab;

public class MyAppPagerAdapter extends FragmentPagerAdapter {

    /**
     * One page per MyAppLayoutTab constant, in declaration order.
     */
    public final int count = MyAppLayoutTab.values().length;

    /** The pages of this pager by position, as made here or restored by the fragment manager. */
    public final Fragment[] pages = new Fragment[count];

    public MyAppPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds the page for this pager the first time, so the same instance is returned for
        // that position each time.
        if (pages[position] == null) {
            pages[position] = MyAppLayoutTab.values()[position].fragment.get();
        }
        return pages[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        pages[position] = (Fragment) super.instantiateItem(container, position);
        return pages[position];
    }

}
