/*
 * Serves a fixed set of prebuilt tab fragments to a view pager, one per TabPage. As each fragment
 * is handed out, the CTA form fragments are registered on the hosting component-creation activity.
 */
package app.adapter2;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;

import java.util.ArrayList;

import app.model.TabPage;
import app.mycomponent.MyComponentCtaFormFragment;
import app.mycomponent.MyComponentCtaMenuFormFragment;

public class ComponentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public Activity activity;
    public int count;
    public ArrayList<TabPage> components;

    public ComponentPagerAdapter(FragmentManager fm, ArrayList<TabPage> tabPages, Activity activity) {
        super(fm);
        // The page count is read once here, so it follows the list's size at construction.
        this.count = tabPages.size();
        this.components = tabPages;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int i) {
        // The fragment is taken from the tab as built elsewhere, not created here; when either CTA
        // form type is returned, the activity must be a MyComponentCreateActivity or the cast
        // fails.
        Fragment fragment = components.get(i).fragment;

        if(fragment instanceof MyComponentCtaMenuFormFragment) {
            ((MyComponentCreateActivity) activity).viewModel = (MyComponentCtaMenuFormFragment) fragment;
        } else if (fragment instanceof MyComponentCtaFormFragment) {
            ((MyComponentCreateActivity) activity).helper = (MyComponentCtaFormFragment) fragment;
        }

        return fragment;
    }
}
