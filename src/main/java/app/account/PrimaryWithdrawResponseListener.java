/*
 * Handles the withdrawal reply. Only a true success flag together with a non-null data field
 * confirms the request with a toast and closes the activity.
 */
package app.account;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class PrimaryWithdrawResponseListener implements Response.Listener {
    public final WithdrawalToPrimaryFragment fragment;

    public PrimaryWithdrawResponseListener(WithdrawalToPrimaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object responseObject) {
        String response = (String) responseObject;

        String.format("[%s][%s] %s", "withdrawal_process", "RESPONSE", response);

        try {
            JSONObject responseJson = new JSONObject(response);

            if (responseJson.getBoolean("success")) {
                // success true with null or absent data, or success false, leaves the screen open
                // with no message. A missing success key is printed as a JSONException.
                if (!responseJson.isNull("data")) {
                    Toast.makeText(this.fragment.getContext(), "Permintaan Sedang Diproses", Toast.LENGTH_LONG).show();
                    this.fragment.getActivity().finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
