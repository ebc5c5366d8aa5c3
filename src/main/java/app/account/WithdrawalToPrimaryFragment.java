/*
 * Fragment for withdrawing to the primary wallet. On view creation it reads the selected amount
 * from the activity's intent and sets the toolbar title. When the device is online and the user is
 * logged in, it queues a withdrawal-detail request whose listeners receive this fragment. The
 * pending request is cancelled in onStop. Holder binds the toolbar title from the activity and the
 * total, balance and submit views from the inflated layout.
 */
package app.account;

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

import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class WithdrawalToPrimaryFragment extends Fragment {

    public static final String TAG = WithdrawalToPrimaryFragment.class.getSimpleName();


    /**
     * Read from the launching intent. PrimaryWithdrawRequest sends this value as the amount, and
     * it is null when the extra is absent.
     */
    public String selectedAmount;
    /**
     * Set in onAttach, so it is available before onCreateView uses it for AppPrefs.
     */
    public Context context;
    public AppPrefs sessionManager;
    public Holder holder;

    /**
     * Kept so onStop can cancel the in-flight request.
     */
    public StringRequest request;

    public int pendingCount;
    public int loadedCount;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrawal_to_primary, container, false);
        // The holder is both stored on the view as its tag and kept in a field for the listeners
        // to reach.
        view.setTag(holder = new Holder(view, getActivity()));

        // The amount comes from the host activity's intent, so the caller must put the extra on
        // the activity launch, as WithdrawTypeSelectedListener does.
        Intent intent = getActivity().getIntent();
        selectedAmount = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_amount");
        sessionManager = new AppPrefs(getContext());

        holder.toolbarTitle.setText(getString(R.string.fragment_account_withdrawal_toolbar));
        sessionManager = new AppPrefs(context);

        // Connectivity is checked before login, and each failure shows its own short toast without
        // sending a request.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (sessionManager.isLoggedIn()) {
                // The request and both listeners get this fragment, so they can reach its session
                // manager and holder.
                request = new WithdrawalDetailRequest(this, Request.Method.GET,
                        "https://app.appbuilder.example/api/v2/owner/wallet/withdrawal/detail",
                        new WithdrawalDetailResponseListener(this),
                        new WithdrawalDetailErrorListener(this)
                );
                AppController.getInstance().addRequest(request, "withdrawal_detail");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // A cancelled Volley request delivers no callbacks, so the listeners will not touch this
        // fragment after it stops.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }


    public static class Holder {

        public final TextView toolbarTitle;
        public final TextView withdrawalTotal;
        public final TextView balanceAmount;
        public final Button submitButton;

        public Holder(View view, Activity activity) {
            // The toolbar title is looked up on the activity, not the inflated view, so the
            // activity's layout must already contain toolbar_title when onCreateView runs.
            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);
            withdrawalTotal= (TextView) view.findViewById(R.id.withdrawal_total);
            balanceAmount= (TextView) view.findViewById(R.id.withdrawal_balance_amount);
            TextView info= (TextView) view.findViewById(R.id.withdrawal_info);
            // The submit button is only bound here, and no click listener is set in this class.
            submitButton = (Button) view.findViewById(R.id.withdrawal_submit_button);
        }

    }

}
