/*
 * Tap handler for one status row that records the row's position and its status value in the
 * filter sheet, then rebinds every row so only the new choice is highlighted.
 */
package app.myapp.ui;

import android.view.View;

public class StatusSelectClickListener implements View.OnClickListener {

    public final StatusOrderAdapter adapter;

    public final int position;

    public StatusSelectClickListener(StatusOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.selectionState.statusFilter = adapter.statusValues.get(adapter.selectedPosition);
        adapter.selectionState.statusIndex = position;
        adapter.notifyDataSetChanged();
    }
}
