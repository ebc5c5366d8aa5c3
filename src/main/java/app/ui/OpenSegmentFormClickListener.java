/*
 * Click handler on the menu segment bottom sheet that acts on the chosen component. What it does
 * depends on the sheet's parent fragment. A category fragment opens the segment form activity for
 * a result, with the selection passed as intent extras. A component segment form fragment or a
 * segment form fragment is instead updated in place after the sheet is dismissed.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.act.mymenu.MySegmentFormActivity;

import app.mycomponent.MySegmentCategoryFragment;
import app.mycomponent.SegmentFormFragment;
import app.mycomponent.ComponentSegmentFormFragment;

public class OpenSegmentFormClickListener implements View.OnClickListener {

    public final MenuSegmentBottomSheet owner;

    public OpenSegmentFormClickListener(MenuSegmentBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // A click with no appId does nothing.
        if (owner.appId != null) {
            Intent intent = new Intent(owner.getActivity(),
                    MySegmentFormActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", owner.appId);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_category", owner.category);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", owner.key);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", owner.type);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", owner.appViewUid);
            // The segment type extra is always 0 from this listener.
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_type_segment", 0);

            // The title extra is added only when a title exists.
            if (owner.title != null) intent.putExtra("com.welvevex.buataplikasiandroid.selected_title_segment", owner.title);
            // The intent is used only by the category branch; if the parent is none of the three
            // types, the click has no effect.
            Fragment parent = owner.parentFragment;
            if (parent instanceof MySegmentCategoryFragment) {
                ((MySegmentCategoryFragment) parent).startActivityForResult(intent, 687);
            } else if (parent instanceof ComponentSegmentFormFragment) {
                // The sheet is dismissed before the parent reloads.
                owner.dismiss();
                ComponentSegmentFormFragment fragment = (ComponentSegmentFormFragment) owner.parentFragment;
                // componentId is set first so it is in place when fetchComponent runs.
                fragment.componentId = owner.appId;
                fragment.fetchComponent();
            } else if (parent instanceof SegmentFormFragment) {
                owner.dismiss();
                SegmentFormFragment fragment = (SegmentFormFragment) owner.parentFragment;
                // This parent takes the new id directly through changeComponent.
                fragment.changeComponent(owner.appId);
            }
        }
    }
}
