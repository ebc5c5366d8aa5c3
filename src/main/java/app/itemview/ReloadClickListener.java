/*
 * Handles a click on the fragment's load-more button by posting a request for the page after
 * item.currentPage through the shared AppController queue, with the spinner shown in place of the
 * button. The response writes into the fragment's shared item state (currentPage and childItems)
 * before populateList redraws from it. Both the success and the error path end with
 * updateLoadMoreButton.
 */
package app.itemview;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.model.ShopItem;
import app.session.AppPrefs;
import app.util2.AppUtils;

/**
 * Load-more button of ItemViewPlaceFragment: fetches the next page of the place's child items,
 * appends them to the list and updates the button.
 */
public class ReloadClickListener implements View.OnClickListener {

    public final ItemViewPlaceFragment fragment;

    public ReloadClickListener(ItemViewPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Returning here happens before the button is hidden, so an offline click leaves the UI
        // unchanged.
        if (!AppUtils.isNetworkConnected(fragment.getActivity())) {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.holder.reloadButton.setVisibility(View.INVISIBLE);
        fragment.holder.reloadLoading.setVisibility(View.VISIBLE);
        final AppPrefs session = new AppPrefs(fragment.getContext());
        // Captured once so the request body and the fallback in onResponse agree; with currentPage
        // 2, page 3 is requested.
        final int page = fragment.item.currentPage + 1;
        fragment.request = new StringRequest(Request.Method.POST, "https://www.shop.example/api/v3/item/view_item.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject list = new JSONObject(response).getJSONObject("list");
                            // A server-supplied currentPage wins; otherwise the requested page is
                            // recorded, so the next click asks for page + 1.
                            fragment.item.currentPage = list.isNull("currentPage") ? page : list.getInt("currentPage");
                            // Children are appended only when both list_children and its data are
                            // non-null; otherwise the list is redrawn with the items it already
                            // has.
                            if (!list.isNull("list_children") && !list.getJSONObject("list_children").isNull("data")) {
                                ShopItem.appendChildItems(list.getJSONObject("list_children").getJSONArray("data"), fragment.item.childItems);
                            }
                            fragment.populateList();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed outside the try so it runs after both a parsed and a malformed
                        // response.
                        fragment.updateLoadMoreButton();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fragment.updateLoadMoreButton();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", session.getUserToken());
                params.put("hl", session.getLanguage());
                params.put("view_uid", fragment.item.viewUid);
                params.put("page", String.valueOf(page));
                return params;
            }
        };
        AppController.getInstance().addRequest(fragment.request, "view_item_page");
    }
}
