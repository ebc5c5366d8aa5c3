/*
 * Opens MySegmentCategoryActivity for the custom editor, passing its app view, app and component
 * view ids as extras and using request code 688. When the segment limit has been reached, a
 * bottom-sheet SegmentWarningDialog is shown instead.
 */
package app.mycomponent;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mymenu.MySegmentCategoryActivity;

import app.ui.SegmentWarningDialog;

public class SegmentCategoryClickListener implements View.OnClickListener {

    public final MyComponentCustomEditorFragment owner;

    public SegmentCategoryClickListener(MyComponentCustomEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The warning needs all three conditions: pluginSegmentFlag is 0, the segment count has
        // reached numMax (for example 5 of 5), and an activity exists. With no activity the else
        // branch runs instead.
        boolean showWarning = owner.segmentData.pluginSegmentFlag == 0
            && owner.segmentData.segments.size() >= owner.segmentData.numMax
            && owner.getActivity() != null;

        if (showWarning) {
            SegmentWarningDialog dialog = new SegmentWarningDialog();
            dialog.subscriptionState = owner;
            dialog.show(owner.getActivity().getSupportFragmentManager(), "segment_warning_dialog");
            dialog.setStyle(1, R.style.BottomSheetDialogTheme);
            dialog.setCancelable(true);
        } else {
            Intent intent = new Intent(owner.getActivity(), MySegmentCategoryActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", owner.appViewId);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", owner.appId);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", owner.componentViewId);
            owner.startActivityForResult(intent, 688);
        }
    }

}
