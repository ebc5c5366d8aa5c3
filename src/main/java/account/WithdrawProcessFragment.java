/*
 * Shows the details of one withdrawal before it is submitted. On view creation it reads the
 * selected bank-account id and amount from the activity's intent and sets the activity's toolbar
 * title. If the device is online and logged in, it then sends a detail GET handled by
 * WithdrawalDetailListener and WithdrawalErrorListener. onStop cancels the outstanding request,
 * and onStart sends the detail request again if it was cut off before its reply.
 * WithdrawSubmitRequest later reads uniqueId and amount from here.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;
import app.account.WithdrawRequest;
import app.account.WithdrawalDetailListener;
import app.account.WithdrawalErrorListener;

public class WithdrawProcessFragment extends Fragment {
    /**
     * Holds the latest request; onStop cancels it and onStart may replace it.
     */
    public StringRequest request;
    public AppPrefs session;

    public WithdrawProcessViews views;
    /**
     * Bank-account id from the intent. It is sent as "unique_id" for the detail request and as
     * "bank_account_unique_id" on submit.
     */
    public String uniqueId;
    /**
     * Amount as the string from the intent, sent unchanged on submit.
     */
    public String amount;
    public String label;
    public String detail;
    public String note;

    public int count;
    public int position;
    public int state;
    public int total;
    public int adminFee;
    public int payment;
    public String accountName;
    public String accountNumber;
    public String bankInfo;

    /**
     * Context saved in onAttach, which runs before onCreateView, and used for the session.
     */
    public Context context;

    public WithdrawProcessFragment() {

    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_withdrawal_process, container, false);
        // The activity is passed in because the toolbar title lives in the activity's layout, not
        // in rootView.
        views = new WithdrawProcessViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        // Both values are null when the intent lacks these extras; a null id still goes into the
        // URL as the text "null".
        uniqueId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        amount = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_amount");

        session = new AppPrefs(getContext());

        // update toolbar title
        views.toolbarTitle.setText(getString(R.string.fragment_account_withdrawal_toolbar));

        session = new AppPrefs(context);
        // An offline or logged-out start shows a toast and sends no request, so onStart has
        // nothing to send again.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // For uniqueId "abc" the URL ends in "?unique_id=abc".
                request =
                        new WithdrawRequest(
                                this,
                                Request.Method.GET,
                                String.format("%s?%s=%s", "https://app.appmaker.example/api/v2/owner/wallet/withdrawal/detail", "unique_id", uniqueId),
                                new WithdrawalDetailListener(this),
                                new WithdrawalErrorListener(this)
                        );
                AppController.getInstance().addRequest(request, "withdrawal_detail");
            }
            else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The detail request cancelled in onStop before its reply arrived is sent again.
        if (request instanceof WithdrawRequest && request.isCanceled() && !request.hasHadResponseDelivered()) {
            // A cancelled request stays cancelled, so a new object with fresh listeners is built
            // on the same URL. Example: the app goes to the background before the reply arrives;
            // onStop cancels the request and onStart sends it again. Once a reply has been
            // delivered, or on the first start when the request was never cancelled, nothing is
            // sent.
            request = new WithdrawRequest(this, Request.Method.GET, request.getUrl(), new WithdrawalDetailListener(this), new WithdrawalErrorListener(this));
            AppController.getInstance().addRequest(request, "withdrawal_detail");
        }
    }

    @Override
    public void onStop() {
        // A cancelled Volley request never reaches its listeners, so a late reply cannot update
        // views after the screen has stopped; onStart sends the detail request again if its reply
        // had not arrived.
        if (request != null) request.cancel();
        super.onStop();
    }

    /**
     * Looks up the withdrawal screen's widgets once for each view.
     */
    public static class WithdrawProcessViews {
        public final TextView toolbarTitle;
        public final TextView bankNumber;
        public final TextView bankName;
        public final TextView adminFee;
        public final TextView total;
        public final TextView balanceAmount;

        public final Button submitButton;

        public WithdrawProcessViews(View rootView, Activity activity) {
            // Found through the activity rather than rootView, so it is null if the activity's
            // layout lacks this id.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.bankNumber = rootView.findViewById(R.id.withdrawal_bank_number);
            this.bankName = rootView.findViewById(R.id.withdrawal_bank_name);
            this.adminFee = rootView.findViewById(R.id.withdrawal_admin_fee);
            this.total = rootView.findViewById(R.id.withdrawal_total);
            this.balanceAmount = rootView.findViewById(R.id.withdrawal_balance_amount);

            TextView infoLabel = rootView.findViewById(R.id.withdrawal_info);
            this.submitButton = rootView.findViewById(R.id.withdrawal_submit_button);
        }
    }
}
