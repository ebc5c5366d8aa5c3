/*
 * Starts a sales withdrawal when the finish button is clicked, sending the entered bank account
 * name and number for a logged-in user with a network connection.
 */
package app.account;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

/**
 * Click handler for the withdrawal finish button of a SalesWithdrawFragment.
 */
public class WithdrawClickListener implements View.OnClickListener {
    public final SalesWithdrawFragment owner;

    public WithdrawClickListener(SalesWithdrawFragment owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v){
        //disabled button
        owner.views.finishButton.setEnabled(false);

        // Checks connection.
        if (AppUtils.isNetworkConnected(owner.getActivity())) {
            // Checks has been logged in or not.
            if (owner.session.isLoggedIn()) {
                // Request withdrawal process.
                String accountName = owner.views.bankAccountName.getText().toString();
                // Both fields are sent as typed; no length or format check happens here.
                String accountNumber = owner.views.bankAccountNumber.getText().toString();
                // The request is stored on the owner so the fragment keeps a reference to the
                // running withdrawal.
                owner.request = new SalesWithdrawRequest(owner, Request.Method.POST, "https://www.appmaker.example/api/v3/account/sales_withdraw.php", new SalesWithdrawResponseListener(owner), new SalesWithdrawErrorListener(owner), accountName, accountNumber);
                // After sending, the finish button stays disabled here; the listener never
                // re-enables it on this path.
                AppController.getInstance().addRequest(owner.request, "account_sales_withdraw");
            } else {
                // Not logged in: the user is told, and the button is enabled again so they can
                // retry.
                Toast.makeText(owner.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                //enabled button
                owner.views.finishButton.setEnabled(true);
            }
        } else {
            // No connection: same as the not-logged-in case, a toast and the button enabled again.
            Toast.makeText(owner.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

            //enabled button
            owner.views.finishButton.setEnabled(true);
        }
    }
}
