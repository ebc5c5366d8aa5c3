/*
 * Handles a tap on a component row of ComponentListAdapter in one of two modes. With
 * styleConfig.clickMode 1 the tap finishes a move: host.mode holds the position picked through the
 * move entry of ItemLongClickListener, and the hosting screen is asked to swap that position with
 * this one. In any other mode the tap opens MyComponentUpdateActivity for the component at this
 * index, when the device is online. That activity is started from host.fragment, so its result
 * returns to that fragment.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

import app.model.ScreenComponent;
import app.util2.AppUtils;
import app.myapp3.MyAppLayoutFragment;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppMenuFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.myapp.layout.ChooseLayoutFragment;

public class ComponentItemClickListener implements View.OnClickListener {
    public final ComponentListAdapter host;
    public final int index;

    public ComponentItemClickListener(ComponentListAdapter host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // In clickMode 1 a tap completes a move. The first half is the move menu entry in
        // ItemLongClickListener, which stores the chosen position in host.mode.
        if (host.styleConfig.clickMode == 1) {
            // A host.mode of -1 means nothing is picked, and tapping the picked row itself does
            // nothing. A swap therefore runs only between two different indexes: mode 2 and index
            // 5 pass (2, 5) to the screen's swap method.
            if (host.mode != -1) {
                if (host.mode != index) {

                    // host.context must be an AppCompatActivity here, or the cast throws
                    // ClassCastException.
                    FragmentManager manager = ((AppCompatActivity) host.context).getSupportFragmentManager();
                    Fragment containerFragment = manager.findFragmentById(R.id.container);
                    Fragment current;
                    // A MyAppLayoutFragment in R.id.container takes priority, and the activity
                    // checks below are then skipped. The swap goes to its current child fragment,
                    // and only when that child is a MyAppMenuFragment.
                    if (containerFragment instanceof MyAppLayoutFragment) {
                        current = ((MyAppLayoutFragment) containerFragment).getCurrentFragment();
                        if (current instanceof MyAppMenuFragment)
                            ((MyAppMenuFragment) current).swapComponent(host.mode, index);
                    } else {
                        // Without that container fragment, the activity type picks the target.
                        // That is the layout activity's edit or preview fragment, or the
                        // choose-layout activity's ChooseLayoutFragment. Any other combination
                        // ignores the tap.
                        if (host.context instanceof MyAppLayoutActivity) {
                            if (((MyAppLayoutActivity) host.context).fragment instanceof MyAppLayoutEditFragment)
                                ((MyAppLayoutEditFragment) ((MyAppLayoutActivity) host.context).fragment).swapComponents(host.mode, index);
                            else if (((MyAppLayoutActivity) host.context).fragment instanceof MyAppPreviewFragment)
                                ((MyAppPreviewFragment) ((MyAppLayoutActivity) host.context).fragment).swapComponent(host.mode, index);
                        } else if (host.context instanceof MyAppChooseLayoutActivity) {
                            if (((MyAppChooseLayoutActivity) host.context).currentFragment instanceof ChooseLayoutFragment)
                                ((ChooseLayoutFragment) ((MyAppChooseLayoutActivity) host.context).currentFragment).swapComponent(host.mode, index);
                        }
                    }
                }
            }
        } else {
            int position = index;
            // Offline taps do nothing. The context must also be an Activity for this cast to
            // succeed.
            if (AppUtils.isNetworkConnected((Activity) host.context)) {
                // index, as given to the constructor, must still be a valid position in
                // components, or get throws IndexOutOfBoundsException.
                ScreenComponent component = host.appSettings.components.get(position);

                Intent intent = new Intent(host.context, MyComponentUpdateActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", host.appSettings.uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", host.appSettings.viewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_layout", host.appSettings.layout);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", component.uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.component_type_server", component.category);
                intent.putExtra("com.welvevex.buataplikasiandroid.premium_flag", host.appSettings.premiumFlag);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", component.viewUid);
                // Request code 105 and a start through the fragment route the result to that
                // fragment's onActivityResult.
                host.fragment.startActivityForResult(intent, 105);
            }
        }
    }
}
