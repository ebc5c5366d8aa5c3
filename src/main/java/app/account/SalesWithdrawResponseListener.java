/*
 * Handles the sales withdrawal response. When "error" is false, it opens
 * AccountSalesSubmittedWithdrawAct and finishes the current activity. Otherwise it toasts the
 * server's "error_msg" and enables the finish button again. A body that fails to parse also
 * enables the button again, so each handled outcome either leaves the screen or lets the user
 * retry.
 */
package app.account;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.account.AccountSalesSubmittedWithdrawAct;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesWithdrawResponseListener implements Response.Listener
{
    public final SalesWithdrawFragment salesWithdrawFragment;

    public SalesWithdrawResponseListener(SalesWithdrawFragment fragment)
    {
        this.salesWithdrawFragment = fragment;
    }

    @Override
    public void onResponse(Object response)
    {
        String strResponse = (String) response;

        // Show Response
        String requestName = "account_sales_withdraw";
        String respMessage = String.format("[%s][%s] %s", requestName, "RESPONSE", strResponse);

        try
        {
            JSONObject jsonRoot = new JSONObject(strResponse);
            // A missing or non-boolean "error" throws here and goes to the catch.
            boolean error = jsonRoot.getBoolean("error");

            // Check for error node in json
            if (!error)
            {
                // Tell Request Success
                Intent in = new Intent(salesWithdrawFragment.getContext(), AccountSalesSubmittedWithdrawAct.class);
                // The new screen is started before finish, so it replaces the form and Back does
                // not return to the submitted form.
                salesWithdrawFragment.startActivity(in);
                salesWithdrawFragment.getActivity().finish();
            }
            else {
                // A missing "error_msg" throws into the catch, which still enables the button.
                String errorMsg = jsonRoot.getString("error_msg");
                respMessage = String.format("[%s][%s] %s", requestName, "ERROR", errorMsg);

                // Show Error
                Toast.makeText(salesWithdrawFragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();

                    // Enable Button again
                salesWithdrawFragment.views.finishButton.setEnabled(true);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();

                // Enable Button again
            salesWithdrawFragment.views.finishButton.setEnabled(true);
        }
    }
}
