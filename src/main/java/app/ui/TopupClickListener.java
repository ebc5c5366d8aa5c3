package app.ui;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.widget.Toast;

import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * Handles the confirm button of the wallet top-up dialog. When the device is online and the
 * session is logged in, it queues a POST top-up request and stores it as the dialog's
 * pendingRequest. TopupResponseListener handles the response and FetchErrorLogger handles errors,
 * both bound to the dialog. If a check fails, a toast names the failing check instead.
 */
public class TopupClickListener implements DialogInterface.OnClickListener {

    public final TopupWalletDialog fragment;

    public TopupClickListener(TopupWalletDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.sessionManager.isLoggedIn()) {
                // The request receives the dialog itself, so the dialog is where the request is
                // built from.
                fragment.pendingRequest = new TotalParamsRequest(
                    fragment,
                    Request.Method.POST,
                    "https://app.appmaker.example/api/wallet/topup",
                    new TopupResponseListener(fragment),
                    new FetchErrorLogger(fragment));
                // The request is queued on the shared application queue under the tag
                // "topup_wallet".
                AppController.getInstance().addRequest(fragment.pendingRequest, "topup_wallet");
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        // The alert closes on every path; the reply to a queued request still reaches the
        // listeners bound to TopupWalletDialog.
        dialog.dismiss();
    }

}
