/*
 * Records a tapped status row as the current choice by writing the row's value and position into
 * the adapter's shared selection object, which the adapter reads when it highlights rows.
 */
package account.order;

import android.view.View;

public class SelectStatusClickListener implements View.OnClickListener {
    private final StatusAdapter adapter;
    private final int position;

    public SelectStatusClickListener(StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // This only schedules a rebind for a later layout pass, so the selection fields written
        // just below are already set when the rows redraw.
        adapter.notifyDataSetChanged();
        adapter.selection
                .orderStatus = adapter.values.get(position);
        adapter.selection
                .offset = position;
    }
}
