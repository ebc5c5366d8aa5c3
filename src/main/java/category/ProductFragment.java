/*
 * Shows a category's products in a grid, loaded page by page from a server with a Volley POST.
 * loadProducts builds a ProductsRequest whose parameters are read from this fragment's fields.
 * ProductsResponseListener then appends items through addProducts, stores page and totalPages from
 * the reply and calls updateLoadMoreVisibility, which decides whether the reload button offers
 * another page. onStop cancels the pending request, and onStart issues it again if it was stopped
 * mid-load.
 */
package category;

import com.android.volley.toolbox.StringRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.category.CategoryAct;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.ExpandableHeightGridView;

import app.session.AppPrefs;
import app.model.ShopItem;
import app.util2.AppUtils;
import app.adapter5.ProductListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductFragment extends Fragment {

    public static final String TAG = ProductFragment.class.getSimpleName();

    /**
     * The latest request sent, kept so onStop can cancel it and onStart can tell it was cancelled.
     */
    public StringRequest request;
    public int categoryCode;
    public View rootView;
    public ViewHolder holder;
    public AppPrefs localeHelper;
    /**
     * Collects items across pages and is recreated empty whenever the view is created.
     */
    public ArrayList<ShopItem> products;
    public int categoryIndex;
    /**
     * The server's current page from the last successful reply, sent back with the next request.
     */
    public int page;
    public int totalPages;

    public static void addProducts(final ProductFragment fragment, final JSONArray jsonProducts) {

        final ArrayList<ShopItem> products = fragment.products;

        // Items that fail to parse are skipped, so the grid may show fewer items than the array
        // holds.
        for (int productIndex = 0; productIndex < jsonProducts.length(); ++productIndex) {
            try {
                products.add(new ShopItem(jsonProducts.getJSONObject(productIndex), 8));
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }

        fragment.products = products;

        // A new adapter over the whole list is set on each call, so the grid shows earlier pages
        // plus this one. If the list is still empty, the empty message replaces the grid.
        if (products.size() > 0) {
            fragment.holder.productGrid.setAdapter(
                    new ProductListAdapter(fragment.getActivity(), R.layout.list_category_product, fragment.products));
            fragment.holder.productLayout.setVisibility(View.VISIBLE);
            fragment.holder.emptyText.setVisibility(View.GONE);
        } else {
            fragment.holder.productLayout.setVisibility(View.GONE);
            fragment.holder.emptyText.setVisibility(View.VISIBLE);
        }
    }

    public static void updateLoadMoreVisibility(final ProductFragment fragment) {
        // Check for more pages
        if (fragment.page < fragment.totalPages) {
            // E.g. page 1 of 3 shows the reload button so the next page can be fetched, while page
            // 3 of 3, or 0 of 0 before any reply, hides it. The loading view is hidden in both
            // cases.
            fragment.holder.reloadButton.setVisibility(View.VISIBLE);
            fragment.holder.loadingView.setVisibility(View.INVISIBLE);
        } else {
            fragment.holder.reloadButton.setVisibility(View.INVISIBLE);
            fragment.holder.loadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * categoryCode is kept in a plain field and also in the fragment arguments.
     */
    public static ProductFragment newInstance(final int categoryCode) {

        // The arguments let the value survive when the system recreates the fragment through its
        // no-argument constructor, where the plain field would be lost.
        final ProductFragment fragment = new ProductFragment();
        fragment.categoryCode = categoryCode;
        final Bundle args = new Bundle();
        args.putInt("categoryCode", categoryCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When offline, only a toast is shown, and the reload button and loading view keep their
     * current state.
     */
    public final void loadProducts() {

        // check for Internet status
        if (AppUtils.isNetworkConnected(getActivity())) {
            // Internet connection is available
            holder.reloadButton.setVisibility(View.INVISIBLE);
            holder.loadingView.setVisibility(View.VISIBLE);

            final String url = "https://www.appbuilder.example/api/v3/category/product.php";
            request = new ProductsRequest(this,
                    com.android.volley.Request.Method.POST,
                    url,
                    new ProductsResponseListener(this),
                    new ProductsErrorListener(this));
            // Queued app-wide under ProductsRequest.TAG; the request field keeps it for onStop.
            AppController.getInstance().addRequest(request, ProductsRequest.TAG);
        } else {
            // Internet connection is not present
            Toast.makeText(getContext(),
                    getString(R.string.no_connection_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_category_product, container, false);

        holder = new ViewHolder(rootView);
        rootView.setTag(holder);

        localeHelper = new AppPrefs(getActivity());
        if (getArguments() != null && getArguments().containsKey("categoryCode")) {
            categoryCode = getArguments().getInt("categoryCode");
        }
        // Each new view starts again from page 0 with an empty list, so earlier pages are fetched
        // again.
        page = 0;

        if (getActivity() instanceof CategoryAct) {
            categoryIndex = ((CategoryAct) getActivity()).categoryPosition;
        }

        products = new ArrayList<>();
        holder.productGrid.setExpanded(true);
        holder.reloadButton.setOnClickListener(new ReloadClickListener(this));

        loadProducts();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only a load stopped midway. Cancelled requests deliver no callback, so the
        // loading view stays visible, while completed or failed loads hide it.
        if (request != null && request.isCanceled() && holder != null
                && holder.loadingView.getVisibility() == View.VISIBLE) {
            loadProducts();
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Cancelling before super.onStop keeps a reply from being delivered while the fragment
            // is stopped.
            request.cancel();
        }

        super.onStop();
    }

    public static class ViewHolder {

        public final ExpandableHeightGridView productGrid;
        public final Button reloadButton;
        public final RelativeLayout loadingView;
        public final TextView emptyText;
        public final RelativeLayout productLayout;

        public ViewHolder(final View layout) {

            productGrid = (ExpandableHeightGridView) layout.findViewById(R.id.category_product_grid);
            reloadButton = (Button) layout.findViewById(R.id.category_product_reload_button);
            loadingView = (RelativeLayout) layout.findViewById(R.id.category_product_reload_loading);
            productLayout = (RelativeLayout) layout.findViewById(R.id.layout_product);
            emptyText = (TextView) layout.findViewById(R.id.text_no_product);
        }
    }
}
