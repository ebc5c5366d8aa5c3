/*
 * Handles a page of search results for SearchProductFragment. On success it appends the item
 * array, stores the current page and the page count from the response, and refreshes the load-more
 * button. When the error flag is set, or parsing fails, it only refreshes the button, so page and
 * totalPages keep their old values.
 */
package app.inbox;

import com.android.volley.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResponseListener implements Response.Listener {

    public final SearchProductFragment fragment;

    public SearchResponseListener(SearchProductFragment carouselFragment) {
        this.fragment = carouselFragment;
    }

    @SuppressWarnings("StringFormatInvalid")
    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        String.format("[%s][%s] %s", "load_search_product", "RESPONSE", response);
        try {
            JSONObject object = new JSONObject(response);
            if (!object.getBoolean("error")) {
                JSONObject productObject = object.getJSONObject("products");
                final JSONArray items = productObject.getJSONArray("item");
                // The items are added before the page fields are read. If currentPage or numPage
                // is missing, the items are already added, and the catch block still refreshes the
                // button.
                SearchProductFragment.addProducts(this.fragment, items);
                this.fragment.page = productObject.getInt("currentPage");
                this.fragment.totalPages = productObject.getInt("numPage");
                // This runs after page and totalPages are updated, so the button reflects the new
                // position.
                SearchProductFragment.updateLoadMoreButton(this.fragment);
                return;
            }
            String.format("[%s][%s] %s", "load_search_product", "ERROR", object.getString("error_msg"));
            SearchProductFragment.updateLoadMoreButton(this.fragment);
        } catch (JSONException e) {
            e.printStackTrace();
            SearchProductFragment.updateLoadMoreButton(this.fragment);
        }
    }
}
