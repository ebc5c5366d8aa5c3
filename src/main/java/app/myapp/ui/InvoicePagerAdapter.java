/*
 * Supplies a ViewPager with prebuilt fragments from a list of tabs, returning each tab's stored
 * fragment instance for its position.
 */
package app.myapp.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.model.TabHolder;
import app.myform.MyAppFormReportFragment;
import app.myform.OrderReportFragment;

import com.welvevex.buataplikasiandroid.act.myapp.form.MyAppFormReportActivity;

import java.util.ArrayList;
import java.util.Objects;

public class InvoicePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public final int pageCount;
    public final ArrayList<TabHolder> tabs;
    public final Activity activity;

    public InvoicePagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, ArrayList<TabHolder> tabs, Activity activity) {
        super(fragmentManager);

        // The count is taken once here, so tabs added to or removed from the list later do not
        // change getCount.
        pageCount = tabs.size();
        this.tabs = tabs;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = tabs.get(position).fragment;
        // Report tabs must be hosted by a MyAppFormReportActivity
        if (fragment instanceof MyAppFormReportFragment) {
            // The cast throws ClassCastException when the activity is of another type, and
            // requireNonNull throws when it is null. The cast result itself is discarded.
            Objects.requireNonNull((MyAppFormReportActivity) activity);
        } else if (fragment instanceof OrderReportFragment) {
            Objects.requireNonNull((MyAppFormReportActivity) activity);
        }
        return fragment;
    }

}
