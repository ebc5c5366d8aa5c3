/*
 * Parses the report endpoint's JSON reply, shows the server's message on success or its error_msg
 * otherwise, then re-enables the view that started the request.
 */
package account.wallet;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportResponseListener implements Response.Listener<String> {
    public final View view;
    public final WalletFragment fragment;

    public ReportResponseListener(WalletFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "generate_report_wallet", "RESPONSE", response);
        // A body that is not JSON, or that lacks success, message or error_msg, throws
        // JSONException. The exception is only printed, so no toast appears.
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                String message = json.getString("message");
                Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
            } else {
                String errorMsg = json.getString("error_msg");
                String.format("[%s][%s] %s", "generate_report_wallet", "ERROR", errorMsg);
                Toast.makeText(this.fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sits outside the try so the view is enabled again whether or not parsing worked.
        this.view.setEnabled(true);
    }
}
