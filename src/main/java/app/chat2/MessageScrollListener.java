/*
 * Starts loading older messages when the message list is scrolled to its top. onScroll checks the
 * list position against the fragment's loading flag and page counters before calling loadMessages.
 */
package app.chat2;

import android.widget.AbsListView;

public class MessageScrollListener implements AbsListView.OnScrollListener {
    public final MessageConversationFragment fragment;

    /**
     * Scroll listener
     *
     * @param messageConversation parent fragment
     */
    public MessageScrollListener(MessageConversationFragment messageConversation) {
        fragment = messageConversation;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) { }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The top counts as reached when row 0 is first and its view is either absent or has its
        // top edge at or below the list's top. With currentPage 2 and lastPage 3 a load is
        // allowed, while at 3 and 3 none is. No load starts while loading is true.
        if (
                (firstVisibleItem == 0)
                        && (view.getChildAt(firstVisibleItem) == null || (view.getChildAt(firstVisibleItem).getTop() >= 0))
                        && !fragment.loading
                        && fragment.currentPage < fragment.lastPage
        ) {
            // Load next page
            fragment.loadMessages();
        }
    }
}
