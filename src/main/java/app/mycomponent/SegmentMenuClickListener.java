/*
 * Opens a bottom sheet for choosing a component for the form's segment. Each click builds a new
 * MenuSegmentBottomSheet and copies in the view, app and component keys along with the segment's
 * category. It then picks a title from the category and shows the sheet with the parent fragment
 * set.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import app.ui.MenuSegmentBottomSheet;

public class SegmentMenuClickListener implements View.OnClickListener {
    public final SegmentFormFragment fragment;

    public SegmentMenuClickListener(SegmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the fragment is detached, since the sheet needs the activity's
        // fragment manager.
        if (fragment.getActivity() != null) {
            // A new sheet is built on every click and replaces the one held in componentPicker.
            fragment.componentPicker =
                new MenuSegmentBottomSheet();
            fragment.componentPicker.appViewUid = fragment.appViewId;
            fragment.componentPicker.category = fragment.segment.category;
            fragment.componentPicker.appId = fragment.appId;
            fragment.componentPicker.key = fragment.componentViewId;
            // Categories 0 to 4 each map to a title; any other category leaves the title unset
            // here.
            if (fragment.segment.category == 0) {
                fragment.componentPicker.title =
                    fragment.getString(R.string.component_text);
            } else if (fragment.segment.category == 4) {
                fragment.componentPicker.title = fragment
                    .getString(R.string.segment_group_link);
            } else if (fragment.segment.category == 3) {
                fragment.componentPicker.title = fragment
                    .getString(R.string.segment_button_link);
            } else if (fragment.segment.category == 1) {
                fragment.componentPicker.title =
                    fragment.getString(R.string.segment_product);
            } else if (fragment.segment.category == 2) {
                fragment.componentPicker.title =
                    fragment.getString(R.string.component_map);
            }
            // The sheet is given the form fragment before it is shown.
            fragment.componentPicker.parentFragment = fragment;
            fragment.componentPicker
                .show(fragment.getActivity()
                    .getSupportFragmentManager(),
                    "menu_segment_dialog");
            fragment.componentPicker.setStyle(
                1,
                R.style.BottomSheetDialogTheme);
            fragment.componentPicker.setCancelable(true);
        }
    }
}
