/*
 * Handles the server reply to a codename change, which arrives as a JSON string. On success it
 * shows any returned message and closes the dialog. On failure it keeps the dialog open and
 * re-enables the submit button so the user can retry.
 */
package app.ui;

import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCodenameResponseListener implements Response.Listener {
    public final ChangeCodenameDialogFragment fragment;
    public final Button button;

    public ChangeCodenameResponseListener(ChangeCodenameDialogFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onResponse(Object response) {
        String.format("[%s][%s] %s", "change_codename", "RESPONSE", response);
        try {
            JSONObject result = new JSONObject((String) response);
            // A missing "error" key throws JSONException here, which lands in the catch below and
            // re-enables the button.
            boolean hasError = result.getBoolean("error");
            if (!hasError) {
                // The message is optional; isNull also covers an explicit JSON null, and in that
                // case no toast is shown.
                if (!result.isNull("message")) {
                    String message = result.getString("message");
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                }
                fragment.dismiss();
            } else {
                button.setEnabled(true);
                String errorMsg = result.getString("error_msg");
                String.format("[%s][%s] %s", "change_codename", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            button.setEnabled(true);
        }
    }
}
