package app.inbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SearchProductErrorListener implements Response.ErrorListener {

    public final SearchProductFragment fragment;

    public SearchProductErrorListener(SearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String message = "[%s][%s] %s";
        String.format(message, "load_search_product", "ERROR", error.getMessage());

        SearchProductFragment.updateLoadMoreButton(fragment);

    }
}
