/*
 * Shows the withdrawable bonus wallet as a formatted balance and a paged transaction history, both
 * fetched with Volley through AppController. Each view creation resets the page to 1, starts an
 * empty list and requests the first page, then requests the balance once. The request classes read
 * the token and language from session, and the listeners write into views, bonusItems and the page
 * fields, so all of these must be set before a request is queued. The next-page button bumps
 * currentPage and calls loadHistory, which appends to the same list.
 */
package account.wallet;

import com.android.volley.toolbox.StringRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.WalletTransaction;
import app.payment.WalletBonusAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class AccountWalletBonusFragment extends Fragment {
    public static final String TAG = AccountWalletBonusFragment.class.getSimpleName();

    /**
     * Limits the balance request to once per view creation. It is reset in onCreate, onDestroyView
     * and onDestroy, so a view recreated without onCreate still fetches the balance.
     */
    public Boolean firstLoad = true;

    /**
     * Holds the widget lookups. It is replaced on each onCreateView and also stored as the root
     * view's tag, and the listeners reach the widgets through it.
     */
    public Views views;

    public static class Views {
        public final TextView saldoText;
        public final RecyclerView historyList;
        public final LinearLayout withdrawButton;
        public final Button reloadButton;
        public final RelativeLayout loadingView;
        public final TextView emptyText;

        public Views(View v) {
            this.saldoText = v.findViewById(R.id.saldo_account_wallet_bonus);
            this.historyList = v.findViewById(R.id.list_account_wallet_bonus);
            this.withdrawButton = v.findViewById(R.id.withdraw_wallet_bonus);
            this.reloadButton = v.findViewById(R.id.history_reload_button);
            this.loadingView = v.findViewById(R.id.history_reload_loading);
            this.emptyText = v.findViewById(R.id.no_history_wallet_bonus);
        }
    }

    public AppPrefs session;

    /**
     * Page last requested: 1 on each view creation, then overwritten by the server's current_page
     * after each successful history response.
     */
    public int currentPage;
    /**
     * The server's last_page, which stays 0 until the first successful history response.
     */
    public int lastPage;

    /**
     * History rows across all loaded pages, because the history listener appends each page to this
     * same list.
     */
    public ArrayList<WalletTransaction> bonusItems;
    public WalletBonusAdapter adapter;

    /**
     * Latest queued request of either kind. onStop cancels only this one, which after onCreateView
     * is the balance request whenever that was queued.
     */
    public StringRequest pendingRequest;

    /**
     * Holds the history request alone, so onDestroyView can cancel it without also touching the
     * balance request.
     */
    private StringRequest historyRequest;

    /**
     * Shows the reload button only while more pages remain, and always hides the loading
     * indicator. With currentPage 2 and lastPage 3 the button shows; with 3 and 3 it is hidden.
     */
    public static void updatePagination(AccountWalletBonusFragment owner) {
        if (!(owner.currentPage < owner.lastPage))
            owner.views.reloadButton.setVisibility(View.GONE);
        else
            owner.views.reloadButton.setVisibility(View.VISIBLE);

        owner.views.loadingView.setVisibility(View.GONE);
    }

    /**
     * When bonusItems has rows, binds a new adapter over it; otherwise hides the list and shows
     * the empty text. A null list counts as empty.
     */
    public static void updateList(AccountWalletBonusFragment owner) {
        if (owner.bonusItems != null && owner.bonusItems.size() > 0) {
            owner.views.historyList.setVisibility(View.VISIBLE);
            owner.views.emptyText.setVisibility(View.GONE);
            owner.views.historyList.setAdapter(new WalletBonusAdapter(owner.getActivity(), owner.bonusItems));
            owner.views.historyList.setVisibility(View.VISIBLE);
        } else {
            owner.views.historyList.setVisibility(View.GONE);
            owner.views.emptyText.setVisibility(View.VISIBLE);
        }
    }

    public AccountWalletBonusFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account_wallet_bonus, container, false);
        root.setTag(views = new Views(root));

        // Created before loadHistory because the request headers read the bearer token and
        // language from it.
        session = new AppPrefs(getActivity());

        currentPage = 1;

        bonusItems = new ArrayList<>();

        // Needs views, session and currentPage already set, since it reads currentPage and toggles
        // the reload and loading views.
        loadHistory();

        views.reloadButton.setOnClickListener(new PageNextClickListener(this));
        views.withdrawButton.setOnClickListener(new WithdrawClickListener(this));

        // The balance is requested once per view creation.
        if (firstLoad) {
            firstLoad = false;
            String endpoint = "https://app.appbuilder.example/api/wallet/balance?withdrawable=1";
            // When offline, no balance request is made, but firstLoad is already false, so the
            // balance stays unfetched until the view is recreated.
            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getActivity());
                pendingRequest = new BonusBalanceRequest(
                        this,
                        com.android.volley.Request.Method.GET,
                        endpoint,
                        new BonusBalanceResponseListener(this),
                        new BonusErrorListener(this));
                AppController.getInstance().addRequest(pendingRequest, "view_account_wallet_bonus");
            } else
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        // Stays null if every history load so far ran offline, because loadHistory then assigns
        // nothing.
        if (historyRequest != null)
            historyRequest.cancel();
        firstLoad = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    @Override
    public void onStop() {
        if (pendingRequest != null)
            pendingRequest.cancel();
        super.onStop();
    }

    /**
     * Requests currentPage of the withdrawable history, for example page=2 after one next-page
     * tap. When online it hides the reload button and shows the loading indicator until the
     * response listener calls updatePagination. When offline it only shows a toast and leaves
     * currentPage as the caller set it.
     */
    public final void loadHistory() {
        String endpoint = new StringBuilder("https://app.appbuilder.example/api/wallet/history?withdrawable=1&")
                .append("page=").append(currentPage)
                .toString();
        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getActivity());
            views.reloadButton.setVisibility(View.GONE);
            views.loadingView.setVisibility(View.VISIBLE);
            // Both fields get this request: historyRequest for onDestroyView and pendingRequest
            // for onStop.
            pendingRequest = historyRequest = new BonusHistoryRequest(
                    this,
                    com.android.volley.Request.Method.GET,
                    endpoint,
                    new BonusHistoryResponseListener(this),
                    new BonusHistoryErrorListener(this));
            AppController.getInstance().addRequest(pendingRequest, "list_account_wallet_bonus");
        } else
            Toast.makeText(
                            getContext(),
                            R.string.no_connection_error,
                            Toast.LENGTH_SHORT)
                    .show();
    }
}
