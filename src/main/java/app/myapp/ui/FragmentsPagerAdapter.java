package app.myapp.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.y_2;

import java.util.ArrayList;

import app.model.TabEntry;

/**
 * Pages come from the TabEntry list, in list order.
 */
public class FragmentsPagerAdapter extends d0_2 {

    public int count;
    public ArrayList<TabEntry> fragments;

    public FragmentsPagerAdapter(y_2 fm, ArrayList<TabEntry> fragments) {
        super(fm);
        // count is fixed here, so entries added to the list later are not reflected by c().
        this.count = fragments.size();
        this.fragments = fragments;
    }

    @Override
    public int c() {
        return count;
    }

    @Override
    public Fragment l(int position) {
        return fragments.get(position).fragment;
    }

}
