/*
 * Shows the signed-in user's sales orders as a paged, searchable list, and separately loads a
 * summary of successful transactions. onCreateView builds the SalesViews holder and the adapter,
 * then attaches listener objects that each receive this fragment and work on its public fields.
 * loadSales and loadSuccessTransactions send authenticated GET requests whose listener classes
 * handle the replies. updateLoadingViews, updateListVisibility and setupList are static and take
 * the fragment explicitly. Both loads store their request in the shared `request` field, so onStop
 * cancels only the one started most recently.
 */
package app.account;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import account.order.SalesOrderAdapter;
import account.order.TransactionListAdapter;
import app.model.Order;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public class AccountSalesFragment extends Fragment {

    /**
     * Holds the simple class name, "AccountSalesFragment".
     */
    public static final String TAG = AccountSalesFragment.class.getSimpleName();

    // View Components
    public SalesViews views;
    /**
     * Built over the same `items` list, so changing `items` and calling notifyDataSetChanged is
     * enough to redraw the orders.
     */
    public SalesOrderAdapter salesAdapter;
    public AppPrefs session;

    // Fragment Components
    public String searchQuery = "";
    /**
     * category and orderStatus start empty and go into the sales query string as given; only the
     * search term is passed through Uri.encode.
     */
    public String category = "";
    public String orderStatus = "";
    /**
     * Pages are 1-based: onCreateView and resetPaging set currentPage to 1. lastPage and pageSize
     * stay 0 until set outside this class, and updateLoadingViews compares all three.
     */
    public int currentPage;
    public int lastPage;
    public int pageSize;
    /**
     * Backing list of salesAdapter; it must exist before the adapter is built, and resetPaging
     * empties it.
     */
    public ArrayList<Order> items;

    /**
     * The request most recently sent by either load method; onStop cancels it.
     */
    public StringRequest request;
    public int offset = 0;

    public int lastPosition = 0;

    /**
     * Shown as text by setupList.
     */
    public int totalCount;

    /**
     * Handed to TransactionListAdapter in setupList, so it must be filled before setupList runs.
     */
    public ArrayList<Order> displayedItems;


    /**
     * Looks up each view once from the inflated layout so the rest of the fragment and its
     * listeners can reach views without repeated findViewById calls.
     */
    public static class SalesViews {
        // Order Views
        public final RecyclerView orderList;
        public final TextView noOrderText;
        public final Button reloadButton;
        public final RelativeLayout reloadLoading;

        public final RelativeLayout firstLoading;
        public final SearchView searchView;

        public final TextView allTransactionText;
        public final RecyclerView successList;

        public final LinearLayout listLayout;
        public final ImageView arrowIcon;

        public final LinearLayout successLayout;

        public final ImageView filterIcon;

        public SalesViews(View view) {
            // Set Views
            orderList = view.findViewById(R.id.order_list);
            noOrderText = view.findViewById(R.id.no_order);
            reloadButton = view.findViewById(R.id.category_product_reload_button);
            reloadLoading = view.findViewById(R.id.category_product_reload_loading);

            NestedScrollView scrollView = view.findViewById(R.id.salesScrollView);

            firstLoading = view.findViewById(R.id.loading_first);

            searchView = view.findViewById(R.id.search_order);

            allTransactionText = view.findViewById(R.id.all_transaction);
            successList = view.findViewById(R.id.list_transaction_success);

            listLayout = view.findViewById(R.id.list_layout);
            arrowIcon = view.findViewById(R.id.arrow);

            successLayout = view.findViewById(R.id.transaction_success_layout);

            filterIcon = view.findViewById(R.id.filter_order);


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_account_sales, container, false);

        // Set View Components
        views = new SalesViews(view);
        // Stores the holder on the root view so code that has only the view can get the holder
        // back.
        view.setTag(views);

        // Preference
        session = new AppPrefs(getActivity());

        currentPage = 1;

        views.reloadButton.setOnClickListener(new LoadMoreClickListener(this));

        // Points the search view at the searchable configuration declared for the host activity's
        // component.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        views.searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        views.searchView.setQueryHint(getString(R.string.account_sales_search_hint));

        // Keeps the field expanded but without focus, so the keyboard does not open when the
        // screen appears.
        views.searchView.setFocusable(false);
        views.searchView.setIconifiedByDefault(false);
        views.searchView.clearFocus();
        views.searchView.setOnQueryTextListener(new SearchQueryListener(this));

        items = new ArrayList<>();
        // items must be created before this line because the adapter keeps a reference to that
        // list.
        salesAdapter = new SalesOrderAdapter(getActivity(), items, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        views.orderList.setLayoutManager(layoutManager);
        views.orderList.setAdapter(salesAdapter);

        // Restore previous position
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The position comes from the default shared preferences under "lastPos", or 0 if the key
        // was never written.
        final int savedPosition = sharedPref.getInt("lastPos", 0);
        views.orderList.scrollToPosition(savedPosition);

        // Gets the same layout manager the list uses, so it can read the list's visible positions.
        views.orderList.addOnScrollListener(new ListScrollListener(this, layoutManager));


        views.filterIcon.setOnClickListener(new FilterClickListener(this));

        if (savedInstanceState != null)
            savedInstanceState.getInt("SCROLL_POSITION");

        return view;
    }

    @Override
    public void onStop() {
        // Cancelling stops Volley from calling this request's listeners after the fragment has
        // stopped, when its views may be gone.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            savedInstanceState.getInt("SCROLL_POSITION");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 205 starts again from page 1 with the current search and filters. The host
        // must be MainAct, because the cast supplies appUniqueId.
        if (requestCode == 205) {
            resetPaging();
            loadSales(((MainAct) getActivity()).appUniqueId, searchQuery, category, orderStatus);
        }
    }

    /**
     * Empties the list without notifying the adapter, so the caller must refresh the list
     * afterwards, for example through updateListVisibility.
     */
    public void resetPaging() {
        currentPage = 1;
        items.clear();
    }

    /**
     * The load-more button shows only if more pages remain, the list is not empty and at least one
     * full page is loaded. Example: currentPage 1, lastPage 3, pageSize 10 with 10 items shows it;
     * with 7 items it hides. Both loading spinners are always hidden.
     */
    public static void updateLoadingViews(AccountSalesFragment fragment) {
        // Update Load Buttons
        if ((fragment.currentPage < fragment.lastPage && fragment.items.size() > 0) && fragment.items.size() >= fragment.pageSize) {
            fragment.views.reloadButton.setVisibility(View.VISIBLE);
        } else {
            fragment.views.reloadButton.setVisibility(View.GONE);
        }
        fragment.views.reloadLoading.setVisibility(View.GONE);
        fragment.views.firstLoading.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the fragment has no context, which happens once it is detached. An empty
     * or null list shows the no-order text and also hides the load-more button.
     */
    public static void updateListVisibility(AccountSalesFragment fragment) {
        if (fragment.getContext() != null) {
            if (fragment.items != null && fragment.items.size() > 0) {
                // Show list
                fragment.views.orderList.setVisibility(View.VISIBLE);
                fragment.views.noOrderText.setVisibility(View.GONE);
                fragment.salesAdapter.notifyDataSetChanged();

                fragment.views.orderList.setVisibility(View.VISIBLE);
            } else {
                fragment.views.orderList.setVisibility(View.GONE);
                fragment.views.noOrderText.setVisibility(View.VISIBLE);

                fragment.views.reloadButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only when attached, online and logged in; otherwise it shows a toast and sends nothing.
     * appId goes into the URL without encoding, and version is fixed at 2.
     */
    public final void loadSuccessTransactions(final String appId) {

        if (getActivity() != null) {

            if (!AppUtils.isNetworkConnected(getActivity())) {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            } else {
                if (session.isLoggedIn()) {

                    final String url = String.format("%s?%s=%s&%s=%s",
                            "https://portal.shopbuilder.example/api/myuser/sales-success-transaction",
                            "app_unique_id", appId,
                            "version", 2);

                    // load successful transactions
                    request = new SalesAuthenticatedRequest(this, Request.Method.GET,
                            url, new TransactionSummaryResponseListener(this),
                            new TransactionErrorListener(this));
                    AppController.getInstance().addRequest(request, "success_transaction");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Re-creates the session each call so the login check uses current preferences. With items
     * already loaded, only the small spinner under the list shows; on a first load the full-screen
     * spinner replaces the empty text. Example: query "red shoes" on page 2 gives
     * search=red%20shoes&page=2.
     */
    public void loadSales(final String appId, final String query, final String category, final String orderStatus) {

        if (getActivity() != null) {

            if (!AppUtils.isNetworkConnected(getActivity())) {
                Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            } else {
                session = new AppPrefs(getActivity());

                if (session.isLoggedIn()) {

                    // Show loading and empty views
                    if (items.size() != 0) {
                        views.reloadButton.setVisibility(View.GONE);
                        views.reloadLoading.setVisibility(View.VISIBLE);
                    } else {
                        views.reloadButton.setVisibility(View.GONE);
                        views.reloadLoading.setVisibility(View.GONE);
                        views.noOrderText.setVisibility(View.GONE);
                        views.firstLoading.setVisibility(View.VISIBLE);
                    }

                    // Pagination
                    final String paginatedUrl = String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s&%s=%s",
                            "https://portal.shopbuilder.example/api/myuser/sales",
                            "app_unique_id", appId,
                            "search", Uri.encode(query),
                            "page", currentPage,
                            "category", category,
                            "order_status", orderStatus);

                    // load sales
                    request = new AuthorizedStatusRequest(this, Request.Method.GET,
                            paginatedUrl, new SalesResponseListener(this),
                            new SalesErrorListener(this));
                    AppController.getInstance().addRequest(request, "view_account_sales");
                } else {
                    Toast.makeText(getActivity(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The transaction adapter is only created while the fragment is attached, and the host must be
     * MainAct for appViewUid. The total count is set on the text even when the fragment is
     * detached.
     */
    public static void setupList(AccountSalesFragment fragment){

        fragment.views.allTransactionText.setText(String.valueOf(fragment.totalCount));
        if (fragment.getActivity() != null){
            TransactionListAdapter adapter = new TransactionListAdapter(fragment.getActivity(), fragment.displayedItems, ((MainAct)fragment.getActivity()).appViewUid);
            fragment.views.successList.setAdapter(adapter);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext(), RecyclerView.VERTICAL, false);
        fragment.views.successList.setLayoutManager(layoutManager);

        fragment.views.successLayout.setOnClickListener(new ToggleExpandClickListener(fragment));
    }
}
