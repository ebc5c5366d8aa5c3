/*
 * Pages a list of tab fragments, returning the fragment held in each TabEntry by its position.
 */
package app.myapp.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.model.TabEntry;

public class FragmentsPagerAdapter extends FragmentPagerAdapter {

    public int count;
    public ArrayList<TabEntry> fragments;

    public FragmentsPagerAdapter(FragmentManager fm, ArrayList<TabEntry> fragments) {
        super(fm);
        // The page count is read once here, and the list must not be null.
        this.count = fragments.size();
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).fragment;
    }

}
