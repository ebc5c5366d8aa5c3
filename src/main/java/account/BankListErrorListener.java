/*
 * Handles a failed bank-account list load by hiding the list and showing the add button, but only
 * when the server sent a JSON body with a message.
 */
package account;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;
import app.account.WithdrawalFragment;

public class BankListErrorListener implements Response.ErrorListener {
    public final WithdrawalFragment fragment;

    public BankListErrorListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
       // Errors with no response body, such as timeouts, leave the views unchanged.
       if (error.networkResponse != null && error.networkResponse.data != null) {
            String json = new String(error.networkResponse.data);
            try {
                JSONObject mainObject = new JSONObject(json);
                // A body without "message", or one that is not valid JSON and lands in the catch,
                // also changes nothing.
                if (!mainObject.isNull("message")) {
                    String message = mainObject.getString("message");
                    String.format("[%s][%s] %s", "account_bank", "ERROR", message);

                    fragment.views.listLayout.setVisibility(View.GONE);
                    fragment.views.addButton.setVisibility(View.VISIBLE);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
