/*
 * Confirmation screen for a web order payment. On the first view creation it posts a confirmation
 * for the web id from the activity intent, but only when online and logged in; otherwise a toast
 * explains why. The finish button gets a FinishClickListener. onStop cancels the pending
 * confirmation, and onStart rebuilds and resends one that was cancelled before its reply.
 */
package app.myapp3;

import android.app.Activity;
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

import app.session.AppPrefs;
import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ConfirmPaymentFragment extends Fragment {
    public static final String TAG = ConfirmPaymentFragment.class.getSimpleName();
    public View rootView;
    public AppPrefs session;

    /**
     * Read from the intent on each view creation and sent as unique_id by ConfirmPaymentRequest;
     * it is null if the extra is missing.
     */
    public String webId;
    public ConfirmViews views;
    public StringRequest request;
    public Boolean firstLoad = true;

    public ConfirmPaymentFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_app_web_confirm_payment, container, false);
        views = new ConfirmViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        webId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_web_id");

        // Created on every view creation because the login check and ConfirmPaymentRequest both
        // read it.
        session = new AppPrefs(getContext());
        views.toolbarTitle.setText(getString(R.string.order_confirm_payment_title));

        views.payButton.setOnClickListener(new FinishClickListener(this));

        // firstLoad stops the request from being sent again when only the view is recreated. It is
        // reset only in onDestroy; a request cancelled in onStop before its reply is resent in
        // onStart.
        if (firstLoad) {
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    request = new ConfirmPaymentRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/myapp/web_confirm_payment.php", new ConfirmPaymentResponseListener(this), new ConfirmPaymentErrorListener(this));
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
        firstLoad = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A confirmation cancelled in onStop before its reply arrived is sent again.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            // A cancelled Volley request stays cancelled, so a new request is built that reuses
            // the old URL and fresh listeners.
            request = new ConfirmPaymentRequest(this, Request.Method.POST, request.getUrl(), new ConfirmPaymentResponseListener(this), new ConfirmPaymentErrorListener(this));
            AppController.getInstance().addRequest(request, "confirm_payment");
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Cancelling keeps a reply from reaching a stopped fragment; onStart tells this case
            // apart because no response was delivered.
            request.cancel();
        }
        super.onStop();
    }

    public static class ConfirmViews {
        public final TextView toolbarTitle;
        public final Button payButton;

        /**
         * The toolbar title comes from the activity's layout, and the pay button from this
         * fragment's view.
         */
        public ConfirmViews(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.payButton = view.findViewById(R.id.button_finish);
        }
    }
}
