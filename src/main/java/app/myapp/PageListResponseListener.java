/*
 * Handles a successful reply for the paged product list. When success is true, it copies the page
 * numbers into the fragment, appends each parsable item to the fragment's list and refreshes the
 * list. The load-more button is refreshed after each outcome of the JSON handling: success, a
 * false flag, or a parse failure.
 */
package app.myapp;

import java.util.ArrayList;

import app.model.ShopItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PageListResponseListener implements Response.Listener {
    public final MyAppProductFragment fragment;

    public PageListResponseListener(String str, MyAppProductFragment myAppProductFragment) {
        this.fragment = myAppProductFragment;
    }

    @Override
    public final void onResponse(Object response) {
        String body = (String) response;
        // The formatted log line is not used further.
        String.format("[%s][%s] %s", "view_list", "RESPONSE", body);
        try {
            JSONObject json = new JSONObject(body);
            // A missing success key throws JSONException, which the outer catch handles.
            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    JSONObject page = json.getJSONObject("data");
                    fragment.setCurrentPage(page.getInt("current_page"));
                    fragment.setLastPage(page.getInt("last_page"));
                    fragment.setPageSize(page.getInt("per_page"));
                    if (!page.isNull("data")) {
                        JSONArray array = page.getJSONArray("data");
                        // Items go into the fragment's existing list, so earlier pages stay and
                        // results accumulate page by page.
                        ArrayList<ShopItem> items = fragment.getProducts();
                        for (int i = 0; i < array.length(); i++) {
                            // The per-item catch skips only a malformed entry; the rest of the
                            // page is still added.
                            try {
                                items.add(new ShopItem(array.getJSONObject(i), 21));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        fragment.updateProductList();
                    }
                }
                // Runs after the page fields are set, so the button update sees the new page
                // values.
                fragment.updateLoadMoreButton();
            } else {
                fragment.updateLoadMoreButton();
                String.format("[%s][%s] %s", "view_list", "ERROR", json.getString("message"));
            }
        } catch (JSONException e) {
            fragment.updateLoadMoreButton();
            e.printStackTrace();
        }
    }
}
