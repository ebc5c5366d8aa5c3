/*
 * Opens a new MenuSegmentBottomSheet for the segment form. It copies the form's app view id,
 * category, app id, component view id and title into the sheet and points the sheet back at the
 * fragment. Nothing happens when the fragment has no activity.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.ui.MenuSegmentBottomSheet;

public class MenuClickListener implements View.OnClickListener {
    public final ComponentSegmentFormFragment fragment;

    public MenuClickListener(ComponentSegmentFormFragment segmentFormFragment) {
        fragment = segmentFormFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            // A new sheet is created on each click and stored on the fragment, replacing any
            // earlier one.
            fragment.componentPicker = new MenuSegmentBottomSheet();
            fragment.componentPicker.appViewUid = fragment.appViewId;
            fragment.componentPicker.category = fragment.componentCategory;
            fragment.componentPicker.appId = fragment.appId;
            fragment.componentPicker.key = fragment.componentViewId;
            fragment.componentPicker.title = fragment.segmentTitle;
            fragment.componentPicker.parentFragment = fragment;
            // Shown through the activity's support fragment manager under the tag
            // "menu_segment_dialog".
            fragment.componentPicker.show(fragment.getActivity().getSupportFragmentManager(), "menu_segment_dialog");
            fragment.componentPicker.setStyle(1, R.style.BottomSheetDialogTheme);
            fragment.componentPicker.setCancelable(true);
        }
    }
}
