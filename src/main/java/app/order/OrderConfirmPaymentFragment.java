/*
 * Shows the payment confirmation screen and sends a single confirmation POST for the order id
 * taken from the host activity's intent. The request is sent from onCreateView only while
 * canRequest is true. onStop cancels it, and onStart resends it if it was cancelled before a reply
 * arrived. onDestroy allows a new send.
 */
package app.order;

import android.app.Activity;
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
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class OrderConfirmPaymentFragment extends Fragment {
    public static final String TAG = PaymentDetailFragment.class.getSimpleName();
    public View rootView;
    public ViewHolder viewHolder;
    /**
     * Kept so that onStop can cancel the request and onStart can rebuild it from its URL.
     */
    public StringRequest confirmRequest;
    /**
     * Stops the request from being sent again when the view is recreated while this instance
     * lives; it is reset only in onDestroy.
     */
    public Boolean canRequest = true;
    public AppPrefs session;
    public String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_confirm_payment, container, false);
        viewHolder = new ViewHolder(rootView, getActivity());
        rootView.setTag(viewHolder);
        // Null when the host intent lacks the extra; the request then sends a null unique_id.
        orderId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        session = new AppPrefs(getContext());

        viewHolder.toolbarTitle.setText(getString(R.string.order_confirm_payment_title));
        viewHolder.finishButton.setOnClickListener(new CloseClickListener(this));

        // The flag flips before the network and login checks, so a failed check is not retried on
        // view recreation; only a destroy and a new creation allow another try.
        if (canRequest) {
            canRequest = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    confirmRequest = new ConfirmPaymentRequest(
                            this,
                            StringRequest.Method.POST,
                            "https://www.app-service.example/api/v3/order/confirm_payment.php",
                            new ConfirmPaymentResponseListener(this),
                            new ConfirmPaymentErrorListener(this)
                    );
                    // Queued under the "confirm_payment" tag.
                    AppController.getInstance().addRequest(confirmRequest, "confirm_payment");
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
        canRequest = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A confirmation cancelled in onStop before its reply arrived is sent again.
        if (confirmRequest != null && confirmRequest.isCanceled() && !confirmRequest.hasHadResponseDelivered()) {
            // A fresh request with new listeners replaces the cancelled one, because a cancelled
            // Volley request stays cancelled.
            confirmRequest = new ConfirmPaymentRequest(this, StringRequest.Method.POST, confirmRequest.getUrl(), new ConfirmPaymentResponseListener(this), new ConfirmPaymentErrorListener(this));
            AppController.getInstance().addRequest(confirmRequest, "confirm_payment");
        }
    }

    @Override
    public void onStop() {
        // Cancelling here keeps the listeners from running against a stopped fragment. Because
        // canRequest stays false, a request cancelled this way is not resent when the view is
        // recreated; onStart sends it again if its reply had not arrived.
        if (confirmRequest != null) {
            confirmRequest.cancel();
        }
        super.onStop();
    }

    public static class ViewHolder {
        public final TextView toolbarTitle;
        public final Button finishButton;

        public ViewHolder(View view, Activity activity) {
            // The toolbar title is looked up in the activity's layout, and the finish button in
            // the fragment's own view.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            finishButton = view.findViewById(R.id.button_finish);
        }
    }
}
