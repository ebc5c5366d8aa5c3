package app.controller;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ComponentListAdapter;
import app.model.ScreenViews;

/** The flex grid demo layout: in clickMode 1 a tap on a component swaps it with the one picked to move. */
public class FlexGridController extends android.support.v4.media.DemoLayoutController {
    public final RecyclerView list;
    public final ComponentListAdapter adapter;
    public ScreenViews screenViews;
    public int clickMode;

    public FlexGridController(RecyclerView list, ComponentListAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void startReorderMode() {
        clickMode = 1;
    }

    @Override
    public void stopReorderMode() {
        clickMode = 0;
    }

    @Override
    public ScreenViews getScreenViews() {
        return screenViews;
    }

    /** These layouts show every component at once and select none. */
    @Override
    public int getSelectedIndex() {
        return 0;
    }
}
