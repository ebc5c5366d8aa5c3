/*
 * Shows the server's message for a failed bank validation in the owning WithdrawalFragment's bank
 * info label, colored as an error, whenever the error carries a JSON body with a message.
 */
package app.account;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

public class BankValidateErrorListener implements Response.ErrorListener {
    public final WithdrawalFragment owner;

    public BankValidateErrorListener(WithdrawalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors with no HTTP response or no body leave the label as it was.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The body bytes are decoded with the platform default charset.
            String errorString = new String(error.networkResponse.data);
            String format;
            String message;

            JSONObject errorJson;
            try {
                errorJson = new JSONObject(errorString);
                // A JSON body whose message is absent or null also leaves the label unchanged.
                if (!errorJson.isNull("message")){
                    String errorMessage = errorJson.getString("message");
                    String requestName1 = "validate_bank";
                    String status1 = "ERROR";
                    format = "[%s][%s] %s";
                    message = String.format(format, requestName1, status1, errorMessage);

                    // Made visible first because the label may be hidden until an error or result
                    // is shown.
                    owner.views.bankInfoLabel.setVisibility(View.VISIBLE);
                    owner.views.bankInfoLabel.setText(errorMessage);
                    owner.views.bankInfoLabel.setTextColor(ContextCompat.getColor(owner.context, R.color.colorRedError));
                }
            } catch (JSONException e) {
                // A body that is not JSON is only printed to the log; the user sees nothing.
                e.printStackTrace();
            }
        }
    }
}
