/*
 * Scrolls the complaint list to the saved row; updateComplainList posts it after refreshing the
 * adapter.
 */
package account;

public class ComplainScrollRunnable implements Runnable {
    public final AccountComplainFragment fragment;

    public ComplainScrollRunnable(AccountComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.views.complainList.setSelection(fragment.scrollPosition);
    }
}
