/*
 * Click handler that opens a new segment bottom sheet for the custom editor fragment. The sheet is
 * wired to report back to that fragment and is prefilled with its segment data.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.ui.SegmentDialog;

public class SetSegmentClickListener implements View.OnClickListener {
    
    public final MyComponentCustomEditorFragment owner;
    
    public SetSegmentClickListener(MyComponentCustomEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.getActivity() != null) {
            // A new dialog is built on each click and stored on the owner.
            this.owner.segmentHelper = new SegmentDialog();
            MyComponentCustomEditorFragment owner = this.owner;
            // Callback and data are set before show, so the dialog already has them when it builds
            // its view.
            owner.segmentHelper.segmentCallback = owner;
            owner.segmentHelper.segmentData = owner.segmentData;
            this.owner.segmentHelper.show(this.owner.getActivity().getSupportFragmentManager(), "set_segment_dialog");
            this.owner.segmentHelper.setStyle(1, R.style.BottomSheetDialogTheme);
            this.owner.segmentHelper.setCancelable(true);
        }
    }
}
