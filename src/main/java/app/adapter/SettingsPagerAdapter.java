package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.y_2;

import app.util2.NotificationTab;

public class SettingsPagerAdapter extends d0_2 {

    public final int pageCount;

    public SettingsPagerAdapter(y_2 fm) {
        super(fm);
        // Page count is fixed at construction from the NotificationTab constant count.
        this.pageCount = NotificationTab.values().length;
    }

    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public Fragment l(int position) {
        // Position indexes NotificationTab in declaration order, so reordering the constants
        // reorders pages.
        NotificationTab mainTab = NotificationTab.values()[position];
        return mainTab.fragment;
    }
}
