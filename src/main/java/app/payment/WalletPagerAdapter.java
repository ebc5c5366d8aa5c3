package app.payment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util2.WalletTab;

public class WalletPagerAdapter extends FragmentPagerAdapter {

    public final int pageCount;

    public WalletPagerAdapter(FragmentManager fm) {
        super(fm);
        // Page count is fixed at construction from the number of WalletTab constants.
        pageCount = WalletTab.values().length;

    }


    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a new fragment for the page, so each wallet screen has pages of its own;
        // position must be below pageCount.
        return WalletTab.values()[position].fragment.get();
    }

}
