/*
 * Gives each edit grid cell a span equal to its component's size, capped at the column count.
 */
package app.myapp.layout;

import androidx.recyclerview.widget.GridLayoutManager;

public class ComponentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MyAppLayoutEditFragment fragment;

    public ComponentSpanSizeLookup(MyAppLayoutEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * A size of 5 with colNum 2 returns 2.
     */
    @Override
    public int getSpanSize(int position) {
        // Return the span size by the component size
        return Math.min(fragment.app.components.get(position).size, fragment.app.colNum);
    }
}
