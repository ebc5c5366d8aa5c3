/*
 * Runs a paged product search and shows the results in a grid, or a no-product text when the list
 * is empty. onCreateView caches the views, reads the search code from the arguments and calls
 * resetSearch. resetSearch clears the list, sets page to 0, copies the search inputs from a
 * SearchAct host and calls loadProducts. loadProducts shows the spinner and queues a
 * SearchProductRequest whose parameters come from this fragment's fields. The static helpers serve
 * the listeners: addProducts appends items and rebuilds the grid, and updateLoadMoreButton sets
 * the reload controls. onStop cancels the request, and onStart resends one that was cut off
 * mid-load.
 */
package app.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.adapter.ItemListAdapter;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.SearchAct;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.ExpandableHeightGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchProductFragment extends Fragment {

    public final static String TAG = SearchProductFragment.class.getSimpleName();

    public SearchProductViews views;
    public View rootView;
    public StringRequest request;

    /**
     * Created in onCreateView; SearchProductRequest reads the language from it.
     */
    public AppPrefs session;
    public String query;
    public String appUid;
    /**
     * Set by newInstance and again from the arguments in onCreateView, so the value survives the
     * fragment being rebuilt.
     */
    public int searchCode;
    /**
     * Sent as currentPage and set to 0 by resetSearch. updateLoadMoreButton compares it with
     * totalPages.
     */
    public int page;
    public int totalPages;
    /**
     * Indexes into ProductCategory values and that category's subcategories. A negative value
     * leaves the filter out of the request, but the default of 0 selects the first entry.
     */
    public int categoryId;
    public int subCategoryId;

    /**
     * List the grid adapter is built on. resetSearch replaces it with a new empty list.
     */
    public ArrayList<ShopItem> products;

    /**
     * Keeps the code both in the field and in the arguments Bundle, so it is still there after the
     * system recreates the fragment with the empty constructor.
     */
    public static SearchProductFragment newInstance(int searchCode) {
        SearchProductFragment fragment = new SearchProductFragment();
        fragment.searchCode = searchCode;
        Bundle args = new Bundle();
        args.putInt("searchCode", searchCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends each item that parses to the existing list, skipping the rest, then builds a new
     * adapter over the whole list. With 20 items already held and 10 in data, the grid shows 30.
     */
    public static void addProducts(SearchProductFragment fragment, JSONArray data) {

        ArrayList<ShopItem> products = fragment.products;
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject item = data.getJSONObject(i);
                products.add(new ShopItem(item, 10));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        fragment.products = products;

        // An empty list, such as after an empty first page, hides the grid and shows the
        // no-product text instead.
        if (products != null && products.size() > 0) {

            // set adapter
            ItemListAdapter adapter = new ItemListAdapter(fragment.getActivity(), R.layout.list_search_product, fragment.products);
            fragment.views.productGrid.setAdapter(adapter);

            // make visible
            fragment.views.productLayout.setVisibility(View.VISIBLE);
            fragment.views.noProductText.setVisibility(View.GONE);

        } else {

            // hide product content
            fragment.views.productLayout.setVisibility(View.GONE);
            fragment.views.noProductText.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Hides the spinner in both cases and shows the button only while pages remain. For example,
     * page 2 of 5 shows it, while page 5 of 5 hides it.
     */
    public static void updateLoadMoreButton(SearchProductFragment fragment) {
        if (fragment.page < fragment.totalPages) {
            fragment.views.reloadButton.setVisibility(View.VISIBLE);
            fragment.views.reloadLoading.setVisibility(View.INVISIBLE);
        } else {
            fragment.views.reloadButton.setVisibility(View.INVISIBLE);
            fragment.views.reloadLoading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts a new search, so with the cleared list and page 0 the next results begin from
     * scratch.
     */
    public void resetSearch() {

        // reset prerequisite
        this.products = new ArrayList<>();
        this.page = 0;

        // Outside a SearchAct, the query, app id and positions keep their previous values, which
        // are null and 0 on a fresh fragment.
        if (getActivity() instanceof SearchAct) {
            this.query = ((SearchAct) getActivity()).query;
            this.appUid = ((SearchAct) getActivity()).appViewUid;
            this.categoryId = ((SearchAct) getActivity()).categoryPosition;
            this.subCategoryId = ((SearchAct) getActivity()).subcategoryPosition;
        }

        this.loadProducts();

    }

    /**
     * Uses views, so it may only run after onCreateView. Each call replaces request, so onStop
     * cancels only the latest one.
     */
    public final void loadProducts() {

        if (AppUtils.isNetworkConnected(getActivity())) {

            // Hiding the button while loading keeps it from queuing a second request. onStart also
            // uses the visible spinner to spot an interrupted load.
            views.reloadButton.setVisibility(View.INVISIBLE);
            views.reloadLoading.setVisibility(View.VISIBLE);

            // A non-null appUid selects the app-scoped endpoint, and SearchProductRequest then
            // also sends appuid.
            String url = appUid != null ? "https://www.appmaker.example/api/v3/search/product_app.php" : "https://www.appmaker.example/api/v3/search/product.php";
            request = new SearchProductRequest(this, Request.Method.POST, url, new SearchResponseListener(this), new SearchProductErrorListener(this));
            AppController.getInstance().addRequest(request, "load_search_product");

        } else {
            // Offline: nothing is queued, and the spinner and button keep their current state.
            Toast.makeText(getContext(), getString(R.string.no_connection_error), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Empty public constructor, which the framework needs to recreate the fragment; newInstance
     * adds the search code.
     */
    public SearchProductFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_search_product, container, false);
        this.views = new SearchProductViews(this.rootView);
        this.rootView.setTag(this.views);

        // initiate session
        this.session = new AppPrefs(getActivity());
        if (getArguments() != null && getArguments().containsKey("searchCode")) {
            this.searchCode = getArguments().getInt("searchCode");
        }

        // set product grid
        this.views.productGrid.setExpanded(true);

        // set load more listener
        this.views.reloadButton.setOnClickListener(new SearchRetryClickListener(this));

        // Every view creation starts a fresh search from page 0 and drops earlier results.
        this.resetSearch();
        return this.rootView;

    }

    @Override
    public void onStart() {
        super.onStart();
        // A cancelled request while the spinner is still visible is treated as a load that onStop
        // cut short. It is sent again using the current page and query fields.
        if (this.request != null && this.request.isCanceled() && this.views != null
                && this.views.reloadLoading.getVisibility() == View.VISIBLE) {
            this.loadProducts();
        }
    }

    @Override
    public void onStop() {
        // Cancelling keeps both listeners from running while the fragment is stopped; onStart then
        // decides whether to resend.
        if (this.request != null) this.request.cancel();
        super.onStop();
    }

    /**
     * Looks up the layout's five widgets once by id, so the fragment and its listeners reach them
     * through fields.
     */
    public static class SearchProductViews {
        public final ExpandableHeightGridView productGrid;
        public final Button reloadButton;
        public final RelativeLayout reloadLoading;
        public final RelativeLayout productLayout;
        public final TextView noProductText;
        public SearchProductViews(View view) {
            this.productGrid = view.findViewById(R.id.search_product_grid);
            this.reloadButton = view.findViewById(R.id.search_product_reload_button);
            this.reloadLoading = view.findViewById(R.id.search_product_reload_loading);
            this.productLayout = view.findViewById(R.id.layout_product);
            this.noProductText = view.findViewById(R.id.text_no_product);
        }
    }

}
