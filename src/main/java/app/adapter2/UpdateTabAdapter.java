/*
 * Serves tab fragments that were already built and stored in a list, with the tab count fixed at
 * construction. Serving the map form tab also hands that fragment to the update activity as its
 * stateHolder, so the activity can reach the form only after the pager has requested that tab.
 */
package app.adapter2;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

import app.model.TabSlotFinal;
import app.mycomponent.MyComponentMapFormFragment;
import app.mycomponent.MyComponentMapSetLocationFragment;

import java.util.ArrayList;
import java.util.Objects;

public class UpdateTabAdapter extends FragmentPagerAdapter {

    public final int count;
    public final ArrayList<TabSlotFinal> tabs;
    public final Activity activity;

    public UpdateTabAdapter(FragmentManager fm,
                            ArrayList<TabSlotFinal> tabs,
                            Activity activity) {
        super(fm);
        // Entries added to tabs later are not counted by getCount().
        this.count = tabs.size();
        this.tabs = tabs;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Fragment getItem(int index) {
        // Returns the stored instance rather than creating a new one. The activity must be a
        // MyComponentUpdateActivity whenever a map form or set-location fragment is served, or the
        // cast throws.
        Fragment fragment = this.tabs.get(index).fragment;

        if (fragment instanceof MyComponentMapFormFragment) {
            MyComponentUpdateActivity act = (MyComponentUpdateActivity) this.activity;
            act.stateHolder = (MyComponentMapFormFragment) fragment;
        } else if (fragment instanceof MyComponentMapSetLocationFragment) {
            MyComponentUpdateActivity act = (MyComponentUpdateActivity) this.activity;
            Objects.requireNonNull(act);
        }

        return fragment;
    }

}
