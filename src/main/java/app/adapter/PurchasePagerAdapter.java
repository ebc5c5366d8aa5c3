package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.y_2;

import app.util2.MainTab;

public class PurchasePagerAdapter extends d0_2 {

    public final int pageCount;

    public PurchasePagerAdapter(y_2 fm) {
        super(fm);
        // Page count is fixed at construction from the number of MainTab constants.
        this.pageCount = MainTab.values().length;
    }

    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public Fragment l(int position) {
        // Position indexes MainTab in declaration order, so reordering the constants reorders
        // pages.
        MainTab mainTab = MainTab.values()[position];
        return mainTab.config.fragment;
    }
}
