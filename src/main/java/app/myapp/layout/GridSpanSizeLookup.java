package app.myapp.layout;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * span size definition for the grid display
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    //declare variable
    public final LayoutFragment fragment;

    //define class constructor
    public GridSpanSizeLookup(LayoutFragment fragment) {
        this.fragment = fragment;
    }

    //use component size as span size, capped at the grid column count
    @Override
    public int getSpanSize(int position) {
        // a component of size 4 with gridColumns 3 spans 3 columns, while a size of 1 spans one.
        return Math.min(this.fragment.settings.components.get(position).size, this.fragment.settings.colNum);
    }
}
