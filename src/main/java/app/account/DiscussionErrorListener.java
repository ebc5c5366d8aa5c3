/*
 * On a failed discussion load, this listener updates the load-more visibility, resets paging to
 * the first page, empties the loaded discussion list if there is one, and shows the empty-state
 * text.
 */
package app.account;

import com.android.volley.Response;
import android.view.View;

import com.android.volley.VolleyError;

public class DiscussionErrorListener implements Response.ErrorListener {
    public final AccountDiscussionFragment discussionFragment;

    public DiscussionErrorListener(AccountDiscussionFragment fragment) {

        discussionFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][ERROR] %s", "view_account_discussion", error.getMessage());
        AccountDiscussionFragment.updateLoadMoreVisibility(discussionFragment);
        // Page goes back to 1 together with clearing the list, so the page counter and the list
        // contents stay in step.
        discussionFragment.page = 1;
        // The list can be null, so it is only cleared when present.
        if (discussionFragment.discussions != null) {
            discussionFragment.discussions.clear();
        }
        discussionFragment.viewHolder.emptyText.setVisibility(View.VISIBLE);
    }
}
