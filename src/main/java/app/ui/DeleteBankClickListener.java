/*
 * Handles a click in the withdrawal delete dialog. When the device is online and the session is
 * logged in, it queues a DELETE request that removes the bank account whose id is the dialog's
 * title. The response and error listeners are bound to the withdrawal fragment. If a check fails,
 * a short toast names the failing check. The dialog is dismissed in every case.
 */
package app.ui;

import com.android.volley.Request;
import android.view.View;
import android.widget.Toast;

import app.account.BankDeleteErrorListener;
import app.account.BankDeleteResponseListener;
import app.account.BankDeleteRequest;
import app.account.WithdrawalFragment;
import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteBankClickListener implements View.OnClickListener {

    public final WithdrawalDeleteDialog owner;

    public DeleteBankClickListener(WithdrawalDeleteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WithdrawalFragment fragment = owner.dialogListener;
        // The dialog's title field holds the bank account id that is placed in the request path.
        String bankId = owner.title;
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                // The request is stored on the fragment and its listeners report to the fragment,
                // so the result is handled there after this dialog closes.
                fragment.request = new BankDeleteRequest(
                        fragment,
                        Request.Method.DELETE,
                        "https://app.appmaker.example/api/v2/owner/wallet/bank-account/" + bankId + "/remove",
                        new BankDeleteResponseListener(fragment),
                        new BankDeleteErrorListener(fragment));
                // The request is queued on the shared application queue under the tag
                // "delete_bank".
                AppController.getInstance().addRequest(fragment.request, "delete_bank");
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        // This runs after every branch, so the dialog closes whether or not a request was sent.
        owner.dismiss();
    }

}
