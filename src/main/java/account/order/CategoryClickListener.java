/*
 * Marks the tapped row as the chosen category on the shared fragment and asks the adapter to
 * redraw so the highlight moves.
 */
package account.order;

import android.view.View;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryOrderAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View clickedView) {
        // The rebind this requests runs in a later layout pass, so it still reads the category and
        // lastPosition written below.
        this.adapter.notifyDataSetChanged();
        this.adapter.selection.category = this.adapter.values.get(position);
        this.adapter.selection.lastPosition = position;
    }
}
