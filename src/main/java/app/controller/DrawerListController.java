package app.controller;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ComponentIconAdapter;
import app.model.ScreenViews;

/** The list demo layout: in mode 1 a tap on a component swaps it with the one picked to move. */
public class DrawerListController extends android.support.v4.media.DemoLayoutController {
    public final RecyclerView list;
    public final ComponentIconAdapter adapter;
    public ScreenViews screenViews;
    public int mode;

    public DrawerListController(RecyclerView list, ComponentIconAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void startReorderMode() {
        mode = 1;
    }

    @Override
    public void stopReorderMode() {
        mode = 0;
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
