/*
 * Runnable that calls restoreSelectedApp on the fragment, then selectApp with the app stored in
 * its prefs, passing false to both.
 */
package app.inbox;

public class ThreadRefreshRunnable implements Runnable {

    public final MainFragment threadFragment;

    public ThreadRefreshRunnable(MainFragment threadFragment) {
        this.threadFragment = threadFragment;
    }

    @Override
    public void run() {

        threadFragment.restoreSelectedApp(false);

        threadFragment.selectApp(this.threadFragment.prefs.getSelectedApp(), false);

    }
}
