/*
 * Asks for confirmation before a primary wallet withdrawal. A click shows a dialog; Yes recreates
 * the fragment's session, checks the connection and the login, and only then builds a
 * PrimaryWithdrawRequest with its response and error listeners. That request is stored in the
 * fragment's request field and queued on the shared Volley queue. A missing connection or login
 * shows a toast instead. The fragment is reached through the WithdrawalDetailResponseListener
 * passed to the constructor.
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

public class WithdrawConfirmClickListener implements View.OnClickListener
{
    public final WithdrawalDetailResponseListener holder;

    public WithdrawConfirmClickListener(WithdrawalDetailResponseListener holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        // Create Dialog Builder Param
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.withdrawalFragment.getContext());

        String msgTitle = "Pemindahan Saldo";
        builder.setTitle(msgTitle);

        String message = "Proses Pemindahan Sekarang?";
        builder.setMessage(message);

        builder.setPositiveButton(holder.withdrawalFragment.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Load Session
                holder.withdrawalFragment.sessionManager = new AppPrefs(holder.withdrawalFragment.context);

                // Check Internet Connection
                if (AppUtils.isNetworkConnected(holder.withdrawalFragment.getActivity()))
                {
                    // Login is checked when Yes is pressed, not at the first click, so the state
                    // reflects the moment of confirmation.
                    if (holder.withdrawalFragment.sessionManager.isLoggedIn())
                    {
                        // Compose POST Request
                        holder.withdrawalFragment.request = new PrimaryWithdrawRequest(holder.withdrawalFragment, Request.Method.POST, "https://api.example/api/v2/owner/wallet/withdrawal/disburse/primary", new PrimaryWithdrawResponseListener(holder.withdrawalFragment), new PrimaryWithdrawErrorListener(holder.withdrawalFragment));
                        // The request is queued under the tag "withdrawal_process".
                        AppController.getInstance().addRequest(holder.withdrawalFragment.request, "withdrawal_process");

                    } else {
                        Toast.makeText(holder.withdrawalFragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(holder.withdrawalFragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Cancel has no listener, so it only dismisses the dialog.
        builder.setNegativeButton(holder.withdrawalFragment.getContext().getString(R.string.cancel), null);

        // Create Dialog
        AlertDialog dialog = builder.create();
        // The show listener runs when the dialog appears, which is after create and when its
        // buttons exist.
        dialog.setOnShowListener(new DialogButtonColorListener(dialog, holder.withdrawalFragment.getContext()));

        // Show Dialog
        dialog.show();
    }
}
