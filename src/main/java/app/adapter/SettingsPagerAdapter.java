/*
 * Builds one pager page per NotificationTab constant. Unlike the other pager adapters here, each
 * page's fragment comes from calling get() on the constant's fragment field.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import app.util2.NotificationTab;

public class SettingsPagerAdapter extends FragmentPagerAdapter {

    public final int pageCount;

    public SettingsPagerAdapter(FragmentManager fm) {
        super(fm);
        this.pageCount = NotificationTab.values().length;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions index values() in declaration order; a position outside 0..pageCount-1 throws
        // from the array.
        NotificationTab mainTab = NotificationTab.values()[position];
        return mainTab.fragment.get();
    }
}
