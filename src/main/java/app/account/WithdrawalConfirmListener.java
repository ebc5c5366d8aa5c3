/*
 * Asks for confirmation before a full balance withdrawal. A click builds a dialog on the owner's
 * WithdrawProcessFragment; the positive button replaces the fragment's session, checks network
 * then login, and queues a POST to the disburse-all endpoint with WithdrawResponseListener and
 * WithdrawErrorListener, while the negative button only closes the dialog.
 */
package app.account;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;
import account.WithdrawProcessFragment;
import account.WithdrawSubmitRequest;

public class WithdrawalConfirmListener implements View.OnClickListener {

    public final WithdrawalDetailListener owner;

    public WithdrawalConfirmListener(WithdrawalDetailListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.fragment.getContext());
        dialogBuilder.setTitle("Penarikan Saldo");
        dialogBuilder.setMessage("Proses Penarikan Sekarang?");
        dialogBuilder.setPositiveButton(owner.fragment.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WithdrawProcessFragment fragment = owner.fragment;
                // A fresh AppPrefs replaces the fragment's session on each confirmation before the
                // login check below uses it.
                fragment.session = new AppPrefs(fragment.context);
                // Network is checked before login; each failure shows a short toast and sends no
                // request.
                if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                    if (fragment.session.isLoggedIn()) {
                        String url = "https://backend.example/api/v2/owner/wallet/withdrawal/disburse/all";
                        // Stored in the fragment's request field, replacing any earlier reference
                        // there, and queued under the tag withdrawal_process.
                        fragment.request = new WithdrawSubmitRequest(fragment, Request.Method.POST, url,
                                new WithdrawResponseListener(fragment),
                                new WithdrawErrorListener(fragment));
                        AppController.getInstance().addRequest(fragment.request, "withdrawal_process");
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A null listener means this button just dismisses the dialog.
        dialogBuilder.setNegativeButton(owner.fragment.getContext().getString(R.string.cancel), null);
        AlertDialog dialog = dialogBuilder.create();
        // AlertDialog buttons exist only once the dialog is shown, so their colors are applied
        // from the show listener.
        dialog.setOnShowListener(new DialogButtonColorListener(dialog,
                owner.fragment.getContext()));
        dialog.show();
    }
}
