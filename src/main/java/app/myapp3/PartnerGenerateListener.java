/*
 * Handles the server's reply to a partner-generate request by showing a dialog. It parses the
 * reply as JSON and branches on the boolean "error". Success shows a fixed success message and
 * attaches PartnerGenerateDismissListener, while failure shows the server's error_msg. Neither
 * dialog appears when the fragment has no context or its activity is finishing. Parse failures are
 * only printed.
 */
package app.myapp3;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.DialogButtonColorListener;

public class PartnerGenerateListener implements Response.Listener {
    public final MyAppPartnerFormFragment fragment;

    public PartnerGenerateListener(MyAppPartnerFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String resStr = (String) response;
        String.format("[%s][%s] %s", "generate_app_partner", "RESPONSE", resStr);

        try {
            JSONObject jsonResponse = new JSONObject(resStr);
            // getBoolean throws when "error" is missing or not a boolean, so such a reply shows no
            // dialog.
            boolean error = jsonResponse.getBoolean("error");

            if (fragment.getContext() != null) {
                if (!error) {
                    // The fragment's context is its host activity, which is why the cast works;
                    // dialogs are skipped while that activity is finishing.
                    if (!((Activity) fragment.getContext()).isFinishing()) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getContext());
                        alertDialog.setTitle(fragment.getString(R.string.app_update_result_success_title));
                        alertDialog.setMessage(fragment.getString(R.string.app_update_result_success_message));
                        alertDialog.setPositiveButton(fragment.getString(R.string.ok), null);

                        AlertDialog alert = alertDialog.create();
                        // DialogButtonColorListener runs when the dialog is shown, once its
                        // buttons exist.
                        alert.setOnShowListener(new DialogButtonColorListener(alert, fragment.getContext()));
                        alert.show();

                        // Registered after show() but before any dismissal, so
                        // PartnerGenerateDismissListener still runs when the user closes the
                        // success dialog.
                        alert.setOnDismissListener(new PartnerGenerateDismissListener(this));
                    }
                } else {
                    // A reply that sets error but lacks error_msg throws here, and then no dialog
                    // is shown.
                    String errorMsg = jsonResponse.getString("error_msg");
                    String.format("[%s][%s] %s", "generate_app_partner", "ERROR", errorMsg);

                    if (!((Activity) fragment.getContext()).isFinishing()) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getContext());

                        String title = fragment.getString(R.string.my_app_form_partner_generate_error_title);
                        String message = errorMsg;

                        alertDialog.setTitle(title);
                        alertDialog.setMessage(message);
                        alertDialog.setPositiveButton(fragment.getString(R.string.ok), null);

                        AlertDialog alert = alertDialog.create();
                        alert.setOnShowListener(new DialogButtonColorListener(alert, fragment.getContext()));
                        alert.show();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
