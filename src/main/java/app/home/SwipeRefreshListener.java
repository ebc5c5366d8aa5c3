/*
 * Clears the refresh spinner at once, then reloads the home data, so the spinner does not track
 * when the load finishes.
 */
package app.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the home screen reloads the home data.
 */
public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment fragment;

    public SwipeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Cleared before the reload starts; nothing in the reload path here turns it back on.
        fragment.views.refreshLayout.setRefreshing(false);
        fragment.loadHomeData();
    }
}
