/*
 * Handles the CTA form response, which is JSON of the form {success, data, error_msg}. On success
 * with data, it builds a new OptionItem from data with the value 1, stores the dialog's component
 * view UID in its footer and re-binds the form. On failure, error_msg is shown in a short toast.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.OptionItem;

public class CtaResponseListener implements Response.Listener {
    public final CtaButtonFormDialog fragment;

    public CtaResponseListener(CtaButtonFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object res) {
        // The listener is raw-typed, so this cast assumes the request delivers a String; any other
        // type throws ClassCastException.
        String json = (String) res;
        String action = "view_cta";
        String status = "RESPONSE";

        // logging json response
        String logMessage = "[%s][%s] %s";
        String.format(logMessage, action, status, json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-boolean "success" throws JSONException, which is caught below, so
            // nothing is shown.
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                // Parse data
                if (!jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    this.fragment.ctaItem = new OptionItem(data, 1);

                    // Set the component view UID
                    this.fragment.ctaItem.footer = this.fragment.componentViewUid;

                    // Bind CTA button
                    CtaButtonFormDialog.bindForm(this.fragment);
                }
            } else {
                // If "error_msg" is absent, getString throws and the toast is skipped.
                String errorMessage = jsonObject.getString("error_msg");

                // logging error & display
                String errorLog = "[%s][%s] %s";
                String.format(errorLog, action, "ERROR", errorMessage);
                Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
