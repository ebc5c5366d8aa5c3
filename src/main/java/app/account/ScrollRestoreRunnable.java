/*
 * Posted by AccountReviewFragment after a list refresh to select its saved first-visible row.
 */
package app.account;

public class ScrollRestoreRunnable implements Runnable
{
    public final AccountReviewFragment reviewFragment;

    public ScrollRestoreRunnable(AccountReviewFragment fragment)
    {
        this.reviewFragment = fragment;
    }

    @Override
    public void run()
    {
        reviewFragment.views.listView.setSelection(reviewFragment.scrollPosition);
    }
}
