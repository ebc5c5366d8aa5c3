/*
 * Parses the domain-check reply. It first dismisses the fragment's progress dialog and stops if
 * the fragment has no context. It then fills the text view from the JSON and enables the buttons
 * again.
 */
package app.myapp3;

import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the domain check reply. An available domain shows its price and enables both buttons;
 * otherwise the server's message is shown and only the check button comes back.
 */
public class CheckDomainResponseListener implements Response.Listener {
    public final MyAppWebSettingFragment owner;
    public final TextView domainText;
    public final Button firstButton;
    public final Button secondButton;

    public CheckDomainResponseListener(MyAppWebSettingFragment owner, TextView domainText, Button firstButton, Button secondButton) {
        this.owner = owner;
        this.domainText = domainText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        String.format("[%s][%s] %s", "check_domain", "RESPONSE", strResponse);
        // This runs before the context check, so the dialog is closed even after the fragment has
        // detached.
        if (owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
        if (owner.getContext() == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(strResponse);
            if (!jsonObject.getBoolean("error")) {
                // isNull is true for both a missing key and a JSON null, so either case shows
                // empty text instead of throwing.
                domainText.setText(jsonObject.isNull("price") ? "" : jsonObject.getString("price"));
                firstButton.setEnabled(true);
                firstButton.setAlpha(0.9F);
            } else {
                domainText.setText(jsonObject.getString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits after the try block, so bad JSON or a missing error_msg still enables this
        // button. firstButton keeps its state in those cases.
        secondButton.setEnabled(true);
        secondButton.setAlpha(0.9F);
    }
}
