package android.support.v4.media;

import app.model.ScreenViews;

/**
 * What a built demo layout hands back (LayoutDemoFactory.buildLayout): its views, the component
 * now selected, and the switch in and out of the mode where taps reorder components.
 */
public abstract class DemoLayoutController {

    /** Turns the reorder mode on: a tap on a component now swaps it with the one picked to move. */
    public abstract void startReorderMode();

    /** Turns the reorder mode off: a tap opens the component again. */
    public abstract void stopReorderMode();

    public abstract ScreenViews getScreenViews();

    /** The index of the component now shown or selected. */
    public abstract int getSelectedIndex();
}
