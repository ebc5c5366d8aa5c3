/*
 * Volley error callback for the app feed load. It leaves the paging state untouched and calls
 * updateLoadMoreVisibility, which hides the spinner and shows the load-more button again only if
 * pages remain.
 */
package app.melsanor;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FeedErrorListener implements Response.ErrorListener {
    public final MelsaNorFragment fragment;

    public FeedErrorListener(MelsaNorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        Object[] args = new Object[] {"load_feed_app", "ERROR", e.getMessage()};
        String.format("[%s][%s] %s", args);
        MelsaNorFragment.updateLoadMoreVisibility(fragment);
    }
}
