/*
 * On confirmation, POSTs a top-up request when online and dismisses the dialog either way. When
 * offline it only shows a no-connection toast.
 */
package account.wallet;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class TopupConfirmClickListener implements DialogInterface.OnClickListener {
    public final WalletPrimaryFragment owner;
    public TopupConfirmClickListener(WalletPrimaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String endpoint;

        WalletPrimaryFragment owner = this.owner;
        endpoint = "https://app.appbuilder.example/api/wallet/topup";
        if (AppUtils.isNetworkConnected(owner.getActivity())) {
            // Refreshes owner.connection before queuing. The request is kept in owner.request,
            // replacing any earlier one stored there.
            owner.connection = new AppPrefs(owner.getActivity());
            owner.request = new TopupPaymentRequest(
                    owner,
                    com.android.volley.Request.Method.POST,
                    endpoint,
                    new TopupResponseListener(owner),
                    new TopupErrorListener(owner));
            // Queued under the tag view_topup_wallet, and TopupResponseListener handles the reply.
            AppController.getInstance().addRequest(owner.request, "view_topup_wallet");
        } else
            Toast.makeText(owner.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

        // Runs on both branches, so the dialog closes even when nothing was sent.
        dialog.dismiss();
    }
}
