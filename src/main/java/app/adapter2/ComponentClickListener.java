/*
 * Handles a tap on one cell of the component grid in one of two ways, chosen by the host adapter's
 * editing flag. While editing, a tap on a cell other than the one picked for moving asks whichever
 * screen hosts the grid to swap the two positions. That screen is found by checking the fragment
 * container first and then the concrete activity type. When not editing, and only if a network
 * connection is reported, the tap opens the component update screen for the tapped component, and
 * the result goes back to the host adapter's fragment.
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

import app.myapp3.MyAppLayoutFragment;
import app.myapp.layout.ChooseLayoutFragment;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppMenuFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.model.ScreenComponent;
import app.util2.AppUtils;

public class ComponentClickListener implements View.OnClickListener {
    /**
     * Adapter position captured when the listener was built at bind time; it indexes the host
     * page's component list.
     */
    public final int position;
    public final MyComponentGridAdapter host;

    public ComponentClickListener(MyComponentGridAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if(this.host.componentState.editing == 1) {
            // A movingIndex of -1 means no cell has been picked, and a tap on the picked cell
            // itself is ignored, so a swap needs two distinct positions: picking 2 and then
            // tapping 5 swaps 2 and 5.
            if(this.host.movingIndex != -1 && this.host.movingIndex != position) {
                // The context is cast to AppCompatActivity here, so this branch needs the adapter
                // to have been built with such an activity.
                Fragment fragment = ((AppCompatActivity) this.host.context)
                                      .getSupportFragmentManager()
                                      .findFragmentById(R.id.container);

                if(fragment instanceof MyAppLayoutFragment) {
                    Fragment visibleFragment = ((MyAppLayoutFragment) fragment).getCurrentFragment();

                    if(visibleFragment instanceof MyAppMenuFragment)
                        ((MyAppMenuFragment) visibleFragment).swapComponent(this.host.movingIndex, position);
                } else if(this.host.context instanceof MyAppLayoutActivity) {
                    Fragment layoutFragment = ((MyAppLayoutActivity) this.host.context).fragment;

                    if(layoutFragment instanceof MyAppLayoutEditFragment) {
                        ((MyAppLayoutEditFragment) layoutFragment).swapComponents(
                          this.host.movingIndex,
                          position
                        );
                    } else if(layoutFragment instanceof MyAppPreviewFragment) {
                        ((MyAppPreviewFragment) layoutFragment).swapComponent(
                          this.host.movingIndex,
                          position
                        );
                    }
                } else if(this.host.context instanceof MyAppChooseLayoutActivity) {
                    Fragment chooseFragment = ((MyAppChooseLayoutActivity) this.host.context).currentFragment;

                    if(chooseFragment instanceof ChooseLayoutFragment) {
                        ((ChooseLayoutFragment) chooseFragment).swapComponent(this.host.movingIndex, position);
                    }
                }
            }
        } else {
            int selectedPosition = position;

            // When offline this listener starts nothing; the cast requires the context to be an
            // Activity.
            if(AppUtils.isNetworkConnected((Activity) this.host.context)) {
                ScreenComponent item = this.host.page.components.get(selectedPosition);

                Intent intent = new Intent(this.host.context, MyComponentUpdateActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", this.host.page.uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", this.host.page.viewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_layout", this.host.page.layout);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", item.uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.component_type_server", item.category);
                intent.putExtra("com.welvevex.buataplikasiandroid.premium_flag", this.host.page.premiumFlag);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", item.viewUid);

                // Started from the fragment rather than the activity so that request code 105 is
                // delivered to that fragment's onActivityResult.
                this.host.fragment.startActivityForResult(intent, 105);
            }
        }
    }
}
