/*
 * Gives each preview grid cell a span equal to its component's size, capped at the column count.
 */
package app.myapp.layout;

import androidx.recyclerview.widget.GridLayoutManager;

public class ComponentGridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final MyAppPreviewFragment fragment;

    public ComponentGridSpanLookup(MyAppPreviewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * A size of 4 in a 3-column grid returns 3.
     */
    @Override
    public int getSpanSize(int position) {
        // Return the span size by the component size
        return Math.min(fragment.appData.components.get(position).size, fragment.appData.colNum);
    }
}
