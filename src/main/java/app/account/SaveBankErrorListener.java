package app.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the "message" field from the error body of a failed bank-save request as a long toast.
 */
public class SaveBankErrorListener implements Response.ErrorListener {

    public final WithdrawalFragment fragment;

    public SaveBankErrorListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        String errorResponse = null;

        // networkResponse is null for failures with no server reply, such as no connection or a
        // timeout, and then nothing is shown. The bytes are decoded with the platform default
        // charset.
        if (error.networkResponse != null && error.networkResponse.data != null)
            errorResponse = new String(error.networkResponse.data);

        if (errorResponse != null) {
            try {
                final JSONObject json = new JSONObject(errorResponse);
                // A body that is not JSON, or has no "message" field, shows no toast.
                if (!json.isNull("message")) {
                    final String errorMessage = json.getString("message");

                    String.format("[%s][%s] %s", "save_bank", "ERROR", errorMessage);

                    Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
