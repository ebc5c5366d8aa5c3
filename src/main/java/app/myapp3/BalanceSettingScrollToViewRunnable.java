/*
 * Runnable that smoothly scrolls the balance settings scroll view until the view with the given id
 * is at its top.
 */
package app.myapp3;

public class BalanceSettingScrollToViewRunnable implements Runnable {
    public final MyAppBalanceSettingFragment fragment;
    public final int viewId;

    public BalanceSettingScrollToViewRunnable(MyAppBalanceSettingFragment fragment, int viewId) {
        this.fragment = fragment;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        // An id of 0 means there is no target, so the run does nothing.
        if (this.viewId != 0) {
            fragment.views.balanceScrollView.smoothScrollTo(
                    0, this.fragment.getView().findViewById(this.viewId).getTop());
        }
    }
}
