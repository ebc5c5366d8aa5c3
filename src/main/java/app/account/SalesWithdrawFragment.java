package app.account;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;
import account.SalesWithdrawErrorListener;
import account.SalesWithdrawRequest;

/**
 * Sales withdraw screen. It loads data once until onDestroy, cancels the pending request when
 * stopped, and loads again on the next start if that request had no response.
 */
public class SalesWithdrawFragment extends Fragment {
    public ViewHolder views;
    public AppPrefs session;
    public StringRequest request;
    public View rootView;
    public int balance;
    /**
     * Starts true so the first onCreateView loads. It is cleared after one attempt and set again
     * in onDestroy, or in onStop when a request is cancelled before its response.
     */
    public Boolean needsLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate layout view
        rootView = inflater.inflate(R.layout.fragment_account_sales_withdraw, container, false);
        // Create view holder
        views = new ViewHolder(rootView, getActivity());
        // The holder is kept as the root view's tag.
        rootView.setTag(views);
        // Create session
        session = new AppPrefs(getActivity());

        // Set view values
        views.toolbarTitle.setText(getString(R.string.account_sales_withdraw_title));
        // Set view listeners
        views.finishButton.setOnClickListener(new WithdrawClickListener(SalesWithdrawFragment.this));
        views.bankName.addTextChangedListener(new BankNameTextWatcher(SalesWithdrawFragment.this));
        // Load sales withdraw data
        if (needsLoad) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getActivity());
                if (session.isLoggedIn()) {
                    loadBalance();
                } else {
                    Toast.makeText(getActivity(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
            // Cleared even when offline or logged out, so a recreated view does not retry until
            // the fragment is destroyed.
            needsLoad = false;
        }

        return rootView;
    }

    /** Asks for the balance and bank details the screen shows. */
    private void loadBalance() {
        request = new SalesWithdrawRequest(
                SalesWithdrawFragment.this,
                com.android.volley.Request.Method.POST,
                "https://www.appbuilder.example/api/v3/account/sales_withdraw_view.php",
                new SalesBalanceResponseListener(SalesWithdrawFragment.this),
                new SalesWithdrawErrorListener(SalesWithdrawFragment.this)
        );
        AppController.getInstance().addRequest(request, "view_account_sales_withdraw");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Re-arms the load for the next time this instance creates its view.
        needsLoad = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts a load that onStop cancelled while the view was kept.
        if (needsLoad && request != null && request.isCanceled() && rootView != null) {
            loadBalance();
            needsLoad = false;
        }
    }

    @Override
    public void onStop() {
        // request stays null when no load was started, hence the check.
        if (request != null) {
            if (!request.hasHadResponseDelivered()) {
                needsLoad = true;
            }
            request.cancel();
        }
        super.onStop();
    }

    public static class ViewHolder {
        public final TextView toolbarTitle, header, bankName, bankAccountName, bankAccountNumber, bankWarning;
        public final Button finishButton;

        public ViewHolder(View view, Activity activity) {
            // The toolbar title is looked up in the activity, not the fragment's view. The
            // activity's layout must already contain it, or findViewById returns null.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.header = view.findViewById(R.id.header);
            this.bankName = view.findViewById(R.id.bank_name);
            this.bankAccountName = view.findViewById(R.id.bank_account_name);
            this.bankAccountNumber = view.findViewById(R.id.bank_account_number);
            this.bankWarning = view.findViewById(R.id.bank_warning);
            this.finishButton = view.findViewById(R.id.button_finish);
        }
    }
}
