/*
 * Shows the primary wallet's balance and a paged transaction history. On view creation it resets
 * to page 1 with an empty list and requests history, then sends the balance request once per
 * fragment instance, guarded by balanceLoadPending. The static helpers updateHistoryState and
 * showHistory take the fragment and update its views from page, pageCount and historyItems.
 * Requests are cancelled in two places: request in onStop and historyRequest in onDestroyView.
 */
package account.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

import app.model.WalletTransaction;
import app.payment.WalletPrimaryAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class WalletPrimaryFragment extends Fragment {
    public static final String TAG = WalletPrimaryFragment.class.getSimpleName();

    public AppPrefs connection;
    public ArrayList<WalletTransaction> historyItems;
    public WalletPrimaryAdapter adapter;
    public AppCompatEditText inputField;
    public TextView balanceText;

    /**
     * Holds whichever request was queued last. On a fresh view that is the balance request, since
     * it is created after loadHistory runs.
     */
    public StringRequest request;

    /**
     * Keeps the latest history request even after request is replaced, so onDestroyView can still
     * cancel it.
     */
    private StringRequest historyRequest;

    /**
     * page is the history page put in the URL, starting at 1; pageCount is what updateHistoryState
     * compares it with.
     */
    public int page, pageCount;

    /**
     * Set true in onCreate and onDestroy, and cleared when the balance is requested, so a
     * recreated view does not request it again. It is cleared even when there is no connection.
     */
    public Boolean balanceLoadPending = true;

    public WalletPrimaryViews views;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        balanceLoadPending = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account_wallet_primary, container, false);
        views = new WalletPrimaryViews(root);
        root.setTag(views);

        connection = new AppPrefs(getActivity());

        // Each new view starts over at the first page with an empty list.
        page = 1;
        historyItems = new ArrayList<>();
        loadHistory();

        views.reloadButton.setOnClickListener(new PrimaryPageNextClickListener(this));

        views.topupButton.setOnClickListener(new TopupButtonClickListener(this));

        if (balanceLoadPending) {
            balanceLoadPending = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                connection = new AppPrefs(getActivity());
                String url = "https://app.wallet.example/api/wallet/balance?withdrawable=0";

                request = new PrimaryBalanceRequest(this, com.android.volley.Request.Method.GET, url, new PrimaryBalanceResponseListener(this), new PrimaryErrorListener(this));
                AppController.getInstance().addRequest(request, "view_account_wallet_primary");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return root;
    }

    public final void loadHistory() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            connection = new AppPrefs(getActivity());

            // The page number is appended to the URL, so page 3 ends the query with &page=3.
            final String url = "https://app.wallet.example/api/wallet/history?withdrawable=0&page="+page;

            // The reload button is hidden and the loading layout shown while a page loads;
            // updateHistoryState is what reverses this.
            views.reloadButton.setVisibility(View.GONE);
            views.loadingLayout.setVisibility(View.VISIBLE);
            request = new PrimaryHistoryRequest(this, com.android.volley.Request.Method.GET, url, new PrimaryHistoryResponseListener(this), new PrimaryHistoryErrorListener(this));
            historyRequest = request;
            AppController.getInstance().addRequest(request, "list_account_wallet_primary");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        balanceLoadPending = true;
    }

    @Override
    public void onDestroyView() {
        // Cancelling history here, not only in onStop, covers the case where request has since
        // been replaced by the balance request.
        if (historyRequest != null) historyRequest.cancel();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        if (request != null) request.cancel();
        super.onStop();
    }

    public static void updateHistoryState(WalletPrimaryFragment fragment) {
        // The reload button shows only while more pages remain: page 2 of 5 shows it, page 5 of 5
        // hides it, and a pageCount of 0 also hides it.
        if (fragment.page < fragment.pageCount) {
            fragment.views.reloadButton.setVisibility(View.VISIBLE);
        } else {
            fragment.views.reloadButton.setVisibility(View.GONE);
        }

        fragment.views.loadingLayout.setVisibility(View.GONE);
    }

    public static void showHistory(WalletPrimaryFragment fragment) {
        // A null or empty list shows the empty message instead of the list.
        if (fragment.historyItems != null && fragment.historyItems.size() > 0) {
            fragment.views.historyList.setVisibility(View.VISIBLE);
            fragment.views.emptyText.setVisibility(View.GONE);

            // A new adapter is built over the whole list on each call, so the list shows every
            // item in historyItems.
            WalletPrimaryAdapter adapter = new WalletPrimaryAdapter(fragment.getActivity(), fragment.historyItems);
            fragment.views.historyList.setAdapter(adapter);
            fragment.views.historyList.setVisibility(View.VISIBLE);
        } else {
            fragment.views.historyList.setVisibility(View.GONE);
            fragment.views.emptyText.setVisibility(View.VISIBLE);
        }
    }

    public static class WalletPrimaryViews {
        public final TextView balance;
        public final RecyclerView historyList;
        public final SlidingUpPanelLayout slidingPanel;
        public final FrameLayout topupSliderContent;
        public final LinearLayout topupButton;
        public final Button reloadButton;
        public final RelativeLayout loadingLayout;
        public final TextView emptyText;

        public WalletPrimaryViews(View root) {
            balance = root.findViewById(R.id.saldo_account_wallet_primary);
            historyList = root.findViewById(R.id.list_account_wallet_primary);
            slidingPanel = root.findViewById(R.id.wallet_primary_layout);
            topupSliderContent = root.findViewById(R.id.wallet_topup_slider_content);
            topupButton = root.findViewById(R.id.btn_topup_wallet_primary);
            reloadButton = root.findViewById(R.id.history_reload_button);
            loadingLayout = root.findViewById(R.id.history_reload_loading);
            emptyText = root.findViewById(R.id.no_history_wallet_primary);
        }
    }
}
