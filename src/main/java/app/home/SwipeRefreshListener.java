package app.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the fragment only and declares no methods of its own.
 */
public class SwipeRefreshListener implements SwipeRefreshLayout.h_2 {
    public final HomeFragment fragment;

    public SwipeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
