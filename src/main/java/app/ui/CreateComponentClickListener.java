/*
 * Opens the component-creation screen for the bottom sheet's category, app key and switch mode,
 * marked as a segment. It is launched from the sheet's parent fragment so the result comes back to
 * that fragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import app.mycomponent.MySegmentCategoryFragment;
import app.mycomponent.SegmentFormFragment;
import app.mycomponent.ComponentSegmentFormFragment;

public class CreateComponentClickListener implements View.OnClickListener {

    public final MenuSegmentBottomSheet owner;

    public CreateComponentClickListener(MenuSegmentBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.getActivity(), MyComponentCreateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_category", this.owner.category);
        // This listener always sends the segment flag as true.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_segment", true);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", this.owner.key);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_mode", this.owner.session.getSwitchMode());
        // Only the three fragment types below launch the screen, each with request code 689 for
        // its result handler. Any other parent, or null, does nothing, since instanceof is false
        // for null.
        Fragment fragment = this.owner.parentFragment;
        if ((fragment instanceof MySegmentCategoryFragment)) {
            fragment.startActivityForResult(intent, 689);
        } else if ((fragment instanceof ComponentSegmentFormFragment)) {
            fragment.startActivityForResult(intent, 689);
        } else if ((fragment instanceof SegmentFormFragment)) {
            fragment.startActivityForResult(intent, 689);
        }
    }
}
