/*
 * Error callback for product search. It logs the error, then puts the reload button back on screen
 * so the user can try again.
 */
package app.inbox;

import android.util.Log;
import android.view.View;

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
        Log.e("SearchProduct", String.format(message, "load_search_product", "ERROR", error.getMessage()), error);

        // This hides the spinner, and when page has reached totalPages it also hides the button,
        // which the next line shows again.
        SearchProductFragment.updateLoadMoreButton(fragment);
        // A failed load keeps its retry button, also before the first page.
        fragment.views.reloadButton.setVisibility(View.VISIBLE);

    }
}
