/*
 * Shows the payment-confirmation screen and posts one confirmation for the top-up id taken from
 * the hosting activity's intent. The fragment holds that id and the AppPrefs session, and
 * ConfirmPaymentRequest reads both when Volley sends it. The lifecycle drives the request:
 * onCreateView queues it once per instance, onStop cancels it, and onStart queues a fresh copy if
 * the earlier one was cancelled before any reply.
 */
package account.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class ConfirmPaymentFragment extends Fragment {
    public static final String TAG = ConfirmPaymentFragment.class.getSimpleName();

    public String topupId;
    public AppPrefs connection;

    public StringRequest request;
    /**
     * Guards the one-time send in onCreateView. It starts true and is cleared before the network
     * check, so a missing connection or login also uses up the attempt until onDestroy sets it
     * back.
     */
    public Boolean shouldLoad = true;

    public View rootView;

    public ConfirmPaymentViews views;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_wallet_confirm_payment, container, false);
        views = new ConfirmPaymentViews(rootView, getActivity());
        rootView.setTag(views);

        // This key must match the extra written by TopupPaymentConfirmClickListener.
        topupId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.topup_wallet");
        connection = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.order_confirm_payment_title));
        views.finishButton.setOnClickListener(new FinishActivityClickListener(this));

        if (shouldLoad) {
            shouldLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (connection.isLoggedIn()) {
                    final String url = "https://app.wallet.example/api/wallet/confirmation";

                    // ConfirmPaymentRequest reads topupId and connection from this fragment when
                    // Volley builds the body and headers, so both must be set before this point,
                    // as they are above.
                    request = new ConfirmPaymentRequest(this, com.android.volley.Request.Method.POST, url, new PaymentConfirmResponseListener(this), new ConfirmPaymentErrorListener(this));
                    AppController.getInstance().addRequest(request, "confirm_payment");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        shouldLoad = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A confirmation cancelled in onStop before its reply arrived is posted again.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            // The old object keeps its cancelled flag, so a new request is built from its URL with
            // new listeners.
            request = new ConfirmPaymentRequest(this, com.android.volley.Request.Method.POST, request.getUrl(), new PaymentConfirmResponseListener(this), new ConfirmPaymentErrorListener(this));
            AppController.getInstance().addRequest(request, "confirm_payment");
        }
    }

    @Override
    public void onStop() {
        // Volley does not deliver replies for a cancelled request, so no listener touches this
        // fragment while it is stopped; onStart decides whether to send again.
        if (request != null) request.cancel();
        super.onStop();
    }

    public static class ConfirmPaymentViews {
        public final TextView toolbarTitle;
        public final Button finishButton;

        public ConfirmPaymentViews(View root, Activity activity) {
            // The toolbar title lives in the activity's layout rather than the fragment's, so it
            // is looked up through the activity; the button comes from the inflated root.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            finishButton = root.findViewById(R.id.button_finish);
        }
    }
}
