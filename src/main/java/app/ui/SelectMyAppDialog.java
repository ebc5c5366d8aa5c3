/*
 * Searchable dialog for choosing one of the user's own apps. setup must run before the view is
 * created, because onCreateView reads sessionManager and uid, and the adapter receives countView.
 * When the view is built while items is still null, it requests the owner's list over Volley, and
 * ListResponseListener turns the reply into ShopItem objects marked as owned. Both the reply and
 * every query change call applyFilter, which builds a fresh ItemSpinnerAdapter from the items
 * whose title contains the query, ignoring case.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.Response;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ShopItem;
import app.myapp.ui.ItemSpinnerAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public class SelectMyAppDialog extends DialogFragment {
    public ListView productList;
    public TextView countView;
    /**
     * Null until the first successful load; it outlives view rebuilds, so reopening the view
     * reuses it without a new request.
     */
    public ArrayList<ShopItem> items;
    /**
     * searchQuery stays null until the user types, and while it is null or empty every item is
     * shown.
     */
    public String uid, searchQuery;
    /**
     * Copied into the checkIcon of each new adapter that applyFilter builds.
     */
    public ImageView iconView;
    public AppPrefs sessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_my_list, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        SearchView searchView = view.findViewById(R.id.search_view);
        productList = view.findViewById(R.id.product_list);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // The searchable configuration is taken from the hosting activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // These calls keep the field from taking focus on open, while setIconifiedByDefault(false)
        // keeps it expanded instead of collapsed to an icon.
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false lets the SearchView perform its default submit action; filtering
                // has already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke re-filters at once, using the items loaded so far.
                searchQuery = s;
                applyFilter(SelectMyAppDialog.this);
                return false;
            }
        });

        // The list is requested only while items is null, so a successful load is never repeated
        // for this fragment.
        if (items == null) {
            // When the device is offline or the user is logged out, a toast is shown and the list
            // stays empty.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (sessionManager.isLoggedIn()) {
                    // The uid is appended after a slash as the last path segment.
                    String url = String.format("%s/%s", "https://app.example/api/myapp/list", uid);
                    OwnerDataRequest apiRequest = new OwnerDataRequest(this,
                            Request.Method.GET, url,
                            new ListResponseListener(this),
                            new QuietErrorListener(this));
                    AppController.getInstance().addRequest(apiRequest, "load_my_list_all");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    public void setup(String uid, AppPrefs sessionManager, TextView countView) {
        this.uid = uid;
        this.sessionManager = sessionManager;
        this.countView = countView;
    }

    private static class ListResponseListener implements Response.Listener {
        private final SelectMyAppDialog fragment;

        ListResponseListener(SelectMyAppDialog fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Object o) {
            String response = (String) o;
            String.format("[%s][%s] %s", "load_my_list_all", "RESPONSE", response);
            try {
                JSONObject jsonResponse = new JSONObject(response);
                boolean success = jsonResponse.getBoolean("success");
                if (success) {
                    if (!jsonResponse.isNull("data")) {
                        // A fresh list replaces any earlier one, so an empty data array produces
                        // an empty adapter rather than keeping old items.
                        fragment.items = new ArrayList<>();
                        JSONArray jsonData = jsonResponse.getJSONArray("data");
                        for (int i = 0; i < jsonData.length(); i++) {
                            ShopItem item = new ShopItem(jsonData.getJSONObject(i), 16);
                            // Every item from this request is flagged as owned.
                            item.isOwner = true;
                            fragment.items.add(item);
                        }
                        applyFilter(fragment);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static class QuietErrorListener implements Response.ErrorListener {
        private final SelectMyAppDialog fragment;

        private QuietErrorListener(SelectMyAppDialog fragment) {
            this.fragment = fragment;
        }

        /**
         * Failures are ignored: the list keeps its current contents and no message is shown.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }

    /**
     * Builds the adapter from items narrowed by searchQuery. For example, with the query "Sh" and
     * titles "Shop", "Cash", "Blog" and null, the lowercased "sh" matches "shop" and "cash", skips
     * "blog", and skips the null title, so two rows are shown.
     */
    public static void applyFilter(SelectMyAppDialog fragment) {
        ArrayList<ShopItem> filterList = fragment.items;
        // A null or empty query uses items itself, unfiltered.
        if (fragment.searchQuery != null && fragment.searchQuery.length() > 0 && fragment.items != null) {
            filterList = new ArrayList<>();
            for (ShopItem item : fragment.items) {
                if (item.title != null) {
                    if (item.title.toLowerCase().contains(fragment.searchQuery.toLowerCase())) {
                        filterList.add(item);
                    }
                }
            }
        }
        // filterList is null only while items is not loaded; in that case productList keeps its
        // previous adapter.
        if (filterList != null) {
            ItemSpinnerAdapter adapter = new ItemSpinnerAdapter(fragment.getContext(),
                    R.layout.list_select_my_app_list, filterList, fragment.countView, fragment);
            adapter.checkIcon = fragment.iconView;
            fragment.productList.setAdapter(adapter);
        }
    }
}
