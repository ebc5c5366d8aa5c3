/*
 * Shows the payment-confirmation screen and posts a confirm_payment request, at most once per
 * fragment lifetime, for the unique id taken from the host activity's intent. onCreateView
 * inflates the layout and wires the finish button to CloseClickListener. If the device is online
 * and the user is logged in, it also queues a ConfirmPaymentRequest, whose body is read back from
 * this fragment's sessionManager and uniqueId. The request field ties the lifecycle together:
 * onStop cancels it, and onStart requeues it when it was cancelled before a reply came.
 */
package app.membership2;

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

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ConfirmPaymentFragment extends Fragment {

    public static final String logTag = ConfirmPaymentFragment.class.getSimpleName();

    public View view;
    /**
     * Also stored as the root view's tag, so code holding only the view can reach the looked-up
     * widgets.
     */
    public ConfirmPaymentViews viewHolder;

    public AppPrefs sessionManager;
    public StringRequest request;

    /**
     * Cleared before the send is even attempted, so a missing connection or login also uses up the
     * one automatic attempt; only onDestroy sets it back.
     */
    public Boolean firstLoad = true;

    /**
     * Read again on every view creation; ConfirmPaymentRequest reads it when the POST body is
     * built, so it must be set before the request is queued.
     */
    public String uniqueId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_membership_confirm_payment, container, false);
        viewHolder = new ConfirmPaymentViews(view, getActivity());
        view.setTag(viewHolder);

        uniqueId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");

        sessionManager = new AppPrefs(getContext());

        viewHolder.toolbarTitle.setText(getString(R.string.order_confirm_payment_title));
        viewHolder.finishButton.setOnClickListener(new CloseClickListener(this));

        if (firstLoad) {
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (sessionManager.isLoggedIn()) {
                    request = new ConfirmPaymentRequest(
                            this,
                            Request.Method.POST,
                            "https://www.appmaker.example/api/v3/membership/confirm_payment.php",
                            new ConfirmPaymentResponseListener(this),
                            new ConfirmPaymentErrorListener(this)
                    );
                    AppController.getInstance().addRequest(request, "confirm_payment");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A confirmation cancelled in onStop before its reply arrived is sent again.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            // The replacement keeps the old URL but gets fresh listeners, and it takes over the
            // field so the next onStop cancels it rather than the spent one.
            request = new ConfirmPaymentRequest(this, Request.Method.POST, request.getUrl(), new ConfirmPaymentResponseListener(this), new ConfirmPaymentErrorListener(this));
            AppController.getInstance().addRequest(request, "confirm_payment");
        }
    }

    @Override
    public void onStop() {
        // A reply that arrives after the screen stops is dropped. The confirmation is not sent
        // again when the view is recreated, because firstLoad stays false; onStart sends one
        // cancelled here before its reply again.
        if (request != null) { request.cancel(); }

        super.onStop();
    }

    public static class ConfirmPaymentViews {
        public final TextView toolbarTitle;
        public final Button finishButton;

        public ConfirmPaymentViews(View itemView, Activity activity) {
            // The title view is looked up in the host activity, not in the inflated layout, so the
            // activity's layout must contain it.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            finishButton = itemView.findViewById(R.id.button_finish);
        }
    }
}
