/*
 * Confirms a chosen payment method before a payment is created. A tap logs an analytics click
 * under the tapped view's resource entry name, then shows a yes/cancel dialog. Yes first needs a
 * network connection and then a logged-in user. After that it disables the submit button and
 * queues a POST PaymentSelectionRequest. That request is built with response and error listeners
 * tied to the same fragment and is kept in owner.pendingRequest.
 */
package app.membership2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.analytics.AnalyticsLogger;
import app.util.AlertDialogs;
import app.util.DialogHelper;
import app.util2.AppUtils;

public class SelectionConfirmPaymentClickListener implements View.OnClickListener {
    public final MembershipPaymentSelectionFragment owner;
    public SelectionConfirmPaymentClickListener(MembershipPaymentSelectionFragment fragment) {
        owner = fragment;
    }
    @Override
    public void onClick(View view) {
        // getResourceEntryName throws Resources.NotFoundException if the tapped view has no
        // resource id.
        AnalyticsLogger.logClick(owner.analytics,
                owner.getResources().getResourceEntryName(view.getId()), MembershipPaymentSelectionFragment.TAG);
        // The dialog is built on owner.context, and its title and message come from the fragment's
        // resources.
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        String title = owner.getString(R.string.membership_payment_confirm_method_confirmation_title);
        builder.setTitle(title);
        String description = owner.getString(R.string.membership_payment_confirm_method_confirmation_message);
        builder.setMessage(description);
        // On yes, the network check comes first and the login check second; each failure only
        // shows a toast.
        builder.setPositiveButton(owner.context.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Runs only when the user picks yes. Cancel adds no listener here.
                if (AppUtils.isNetworkConnected(owner.getActivity())) {
                    // Login is checked only after the network check passes.
                    if (!owner.loadingHelper.isLoggedIn()) {
                        Toast.makeText(owner.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    } else {
                        // Disabled before the request is queued, so repeated taps cannot queue a
                        // second create-payment request.
                        owner.views.submitButton.setEnabled(false);
                        // The request is built from the fragment, so its headers and body are read
                        // from the fragment's state when the queue sends it.
                        owner.pendingRequest = new PaymentSelectionRequest(
                                owner,
                                com.android.volley.Request.Method.POST,
                                "https://service.example/api/v2/owner/payment/create",
                                new CreatePaymentResponseListener(owner),
                                new CreatePaymentErrorListener(owner));
                        // The request is also kept in pendingRequest and queued under the
                        // "create_payment" tag.
                        AppController.getInstance().addRequest(owner.pendingRequest, "create_payment");

                    }
                } else {
                    // Without a connection nothing is queued and the submit button stays enabled.
                    Toast.makeText(owner.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The cancel label is R.string.cancel. The builder already holds the title, message and
        // yes button.
        AlertDialog dialog = AlertDialogs.createDialog(owner.context, R.string.cancel, builder, null);
        // The dialog appears only through DialogHelper, with owner.getContext() as the second
        // argument.
        DialogHelper.showDialog(dialog, owner.getContext());

    }
}
