package app.adapter2;

import android.view.View;

import app.model.OptionItem;
import app.util2.AppUtils;

/**
 * Hands the tapped option and the adapter's context to AppUtils.openContactAction.
 */
public class SegmentClickListener implements View.OnClickListener {
    public final SegmentListAdapter adapter;
    public final OptionItem item;

    public SegmentClickListener(SegmentListAdapter adapter, OptionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openContactAction(adapter.context, item);
    }
}
