/*
 * Sends the WithdrawalFragment's bank account to the server as a POST BankSaveRequest when the
 * device is online and the session is logged in. Otherwise it shows a toast through
 * ComponentStyleOptions.
 */
package app.account;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.util2.AppUtils;
import app.util.ComponentStyleOptions;

public class SaveBankClickListener implements View.OnClickListener {

    public final WithdrawalFragment fragment;

    public SaveBankClickListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            // fragment.session must already exist, because this listener does not create it.
            if (fragment.session.isLoggedIn()) {
                // Each tap builds a new request and overwrites fragment.request, and the reply
                // goes to BankSaveResponseListener or SaveBankErrorListener.
                fragment.request = new BankSaveRequest(
                        fragment,
                        com.android.volley.Request.Method.POST,
                        "https://app.builder.example/api/v2/owner/wallet/bank-account/save",
                        new BankSaveResponseListener(fragment),
                        new SaveBankErrorListener(fragment)
                );
                AppController.getInstance().addRequest(fragment.request, "save_bank");

            } else {
                ComponentStyleOptions.showToast(fragment, R.string.not_login_error, Toast.LENGTH_SHORT);
            }
        } else {
            ComponentStyleOptions.showToast(fragment, R.string.no_connection_error, Toast.LENGTH_SHORT);
        }
    }
}
