/*
 * Load-more click handler: it advances the discussion fragment's page by one and asks it to load
 * that page with the appUniqueId held by the host MainAct.
 */
package app.account;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.MainAct;

public class DiscussionPageClickListener implements View.OnClickListener
{
    public final AccountDiscussionFragment discussionFragment;

    public DiscussionPageClickListener(AccountDiscussionFragment fragment)
    {
        this.discussionFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Post Incremented Page
        ++discussionFragment.page;
        // The cast requires the host activity to be a MainAct.
        String appUniqueId = ((MainAct)discussionFragment.getActivity()).appUniqueId;
        discussionFragment.loadDiscussions(appUniqueId);
    }
}
