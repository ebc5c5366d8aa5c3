/*
 * Handles a tap on one component icon cell of a ComponentIconAdapter in one of two ways, chosen by
 * owner.listener.mode. In mode 1 it completes a pending move. The move source index stored in
 * owner.viewType by the long-press menu, together with this cell's position, goes to the swap
 * method of whichever layout screen is showing. In any other mode, and only while the network is
 * connected, it opens MyComponentUpdateActivity for this cell's component, with request code 105
 * delivered to owner.fragment.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

import app.model.ScreenComponent;
import app.myapp3.MyAppLayoutFragment;
import app.myapp.layout.ChooseLayoutFragment;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppMenuFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.util2.AppUtils;

public class ComponentIconClickListener implements View.OnClickListener {

    /**
     * Adapter whose context, listener mode, move source (viewType) and component data each tap
     * reads.
     */
    public final ComponentIconAdapter owner;
    /**
     * Index of this cell in owner.component.components, fixed when the adapter builds the
     * listener.
     */
    public final int position;

    public ComponentIconClickListener(ComponentIconAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Mode 1 swaps the component picked via "move" with this one
        if (owner.listener.mode == 1) {

            // A viewType of -1 means no move source is pending, and tapping the source cell itself
            // does nothing. Example: source 2 and tapped cell 5 call swap(2, 5).
            if (owner.viewType != -1 && owner.viewType != position) {

                // Requires the context to be an AppCompatActivity. The fragment in R.id.container
                // is checked first, so a MyAppLayoutFragment there takes priority over the
                // activity-type branches below.
                Fragment fragment = ((AppCompatActivity) owner.context)
                        .getSupportFragmentManager().findFragmentById(R.id.container);

                if (fragment instanceof MyAppLayoutFragment) {
                    // Only when the container's current child page is a MyAppMenuFragment does the
                    // swap happen; any other page ignores the tap.
                    fragment = ((MyAppLayoutFragment) fragment).getCurrentFragment();

                    if (fragment instanceof MyAppMenuFragment) {
                        ((MyAppMenuFragment) fragment).swapComponent(owner.viewType, position);
                    }
                } else if (owner.context instanceof MyAppLayoutActivity) {
                    // Here the target fragment comes from a field on the activity rather than from
                    // the fragment manager.
                    fragment = ((MyAppLayoutActivity) owner.context).fragment;

                    if (fragment instanceof MyAppLayoutEditFragment) {
                        ((MyAppLayoutEditFragment) fragment).swapComponents(owner.viewType, position);
                    } else if (fragment instanceof MyAppPreviewFragment) {
                        ((MyAppPreviewFragment) fragment).swapComponent(owner.viewType, position);
                    }
                } else if (owner.context instanceof MyAppChooseLayoutActivity) {
                    // Same lookup for the choose-layout screen, through its currentFragment field.
                    fragment = ((MyAppChooseLayoutActivity) owner.context).currentFragment;

                    if (fragment instanceof ChooseLayoutFragment) {
                        ((ChooseLayoutFragment) fragment).swapComponent(owner.viewType, position);
                    }
                }
            }
        } else {

            // Local copy shadows the field; the value is identical.
            int position = this.position;
            // The context is cast to Activity here. With no connection the tap does nothing, and
            // no message is shown.
            if (AppUtils.isNetworkConnected((Activity) owner.context)) {

                // The position must be a valid index into components, or get() throws.
                ScreenComponent component = owner.component.components.get(position);
                Intent intent = new Intent(owner.context, MyComponentUpdateActivity.class);
                // Ids for the app, its view and its layout come from the adapter's component,
                // while the component id, category and view id come from the tapped entry.
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", owner.component.uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", owner.component.viewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_layout", owner.component.layout);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", component.uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.component_type_server", component.category);
                intent.putExtra("com.welvevex.buataplikasiandroid.premium_flag", owner.component.premiumFlag);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", component.viewUid);
                // Launched from the fragment, so the result reaches that fragment's
                // onActivityResult with code 105.
                owner.fragment.startActivityForResult(intent, 105);
            }

        }
    }
}
