/*
 * Closes the segment dialog, then asks its segment callback to reload the segment list.
 */
package app.ui;

import android.view.View;

public class SegmentCloseClickListener implements View.OnClickListener {
    public final SegmentDialog fragment;

    public SegmentCloseClickListener(SegmentDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
        fragment.segmentCallback.loadSegments();
    }
}
