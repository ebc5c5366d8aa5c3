/*
 * Starts the payment check when its button is tapped. It logs the tap and disables the submit
 * button, then checks in turn the network, the login state through loadingDialog.isLoggedIn(), and
 * that the host is MembershipPaymentSelectionActivity. When every check passes, it POSTs the check
 * request with PaymentResponseListener and PaymentErrorListener and stores it in fragment.request.
 * A failed network or login check shows a toast and re-enables the button.
 */
package app.membership2;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.analytics.AnalyticsLogger;
import app.util2.AppUtils;

public class ProcessPaymentClickListener implements View.OnClickListener {

    public final MembershipPaymentConfirmFragment fragment;

    public ProcessPaymentClickListener(MembershipPaymentConfirmFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), MembershipPaymentConfirmFragment.TAG);
        // Disabling the button before any check keeps a quick second tap from sending a second
        // request. On the path that queues a request, this listener leaves the button disabled.
        fragment.views.submitButton.setEnabled(false);
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.loadingDialog.isLoggedIn()) {
                if (fragment.loadingDialog.isLoggedIn()) {
                    if (fragment.getActivity() instanceof MembershipPaymentSelectionActivity) {
                        // Method 1 is POST
                        fragment.request = new MembershipPaymentRequest(fragment, com.android.volley.Request.Method.POST, "https://app.appbuilder.example/api/order/paymentApi/check",
                                new PaymentResponseListener(fragment),
                                new PaymentErrorListener(fragment));
                        // Queued under the tag "process_payment".
                        AppController.getInstance().addRequest(fragment.request, "process_payment");
                    }
                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    fragment.views.submitButton.setEnabled(true);
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                fragment.views.submitButton.setEnabled(true);
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            fragment.views.submitButton.setEnabled(true);
        }
    }
}
