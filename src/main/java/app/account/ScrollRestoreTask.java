/*
 * Runnable posted to the discussion list that scrolls it to the fragment's scrollPosition, read at
 * the time it runs.
 */
package app.account;

public class ScrollRestoreTask implements Runnable {
    public final AccountDiscussionFragment fragment;

    public ScrollRestoreTask(AccountDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.viewHolder.listView.setSelection(fragment.scrollPosition);
    }
}
