package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.y_2;

import app.util2.AboutTab;

public class SalesPagerAdapter extends d0_2 {

    public final int pageCount;

    public SalesPagerAdapter(y_2 fm) {
        super(fm);
        // Page count is fixed at construction from the AboutTab constant count.
        this.pageCount = AboutTab.values().length;
    }

    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public Fragment l(int position) {
        // Position indexes AboutTab in declaration order, so reordering the constants reorders
        // pages.
        AboutTab mainTab = AboutTab.values()[position];
        return mainTab.fragment;
    }
}
