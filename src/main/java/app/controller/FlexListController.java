package app.controller;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.MyComponentGridAdapter;
import app.model.ScreenViews;

/** The flex list demo layout: in editing 1 a tap on a component swaps it with the one picked to move. */
public class FlexListController extends android.support.v4.media.DemoLayoutController {
    public final RecyclerView list;
    public final MyComponentGridAdapter adapter;
    public ScreenViews screenViews;
    public int editing;

    public FlexListController(RecyclerView list, MyComponentGridAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void startReorderMode() {
        editing = 1;
    }

    @Override
    public void stopReorderMode() {
        editing = 0;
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
