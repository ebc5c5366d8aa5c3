/*
 * Turns the generate admin app reply into a dialog. The JSON is parsed and its error flag read
 * first. Then, only if the fragment still has a context whose activity is not finishing, a dialog
 * with an OK button is built from either fixed success strings or the server's error_msg.
 */
package app.myapp3;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.util2.DialogButtonColorListener;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the generate admin app request: a success dialog that closes the screen
 * when dismissed, or an error dialog that leaves it open for a retry.
 */
public class GenerateAdminAppListener implements Response.Listener {
    public final AdminAppFormFragment owner;

    public GenerateAdminAppListener(AdminAppFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object object) {
        final String response = (String) object;
        String.format("[%s][%s] %s", "generate_app_admin", "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            // Read before the context check, so a reply without an error flag throws, and no
            // dialog appears even when the fragment is attached.
            boolean error = jObj.getBoolean("error");
            if (owner.getContext() != null) {
                // The cast assumes the fragment's context is an Activity.
                Activity activity = (Activity) owner.getContext();
                if (activity.isFinishing()) {
                    return;
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.getContext());
                if (!error) {
                    alertDialogBuilder.setTitle(owner.getString(R.string.app_update_result_success_title));
                    alertDialogBuilder.setMessage(owner.getString(R.string.app_update_result_success_message));
                } else {
                    // A missing error_msg throws into the catch and skips the dialog.
                    String msg = jObj.getString("error_msg");
                    String.format("[%s][%s] %s", "generate_app_admin", "ERROR", msg);
                    alertDialogBuilder.setTitle(owner.getString(R.string.my_app_form_driver_generate_error_title));
                    alertDialogBuilder.setMessage(msg);
                }
                alertDialogBuilder.setPositiveButton(owner.getString(R.string.ok), null);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setOnShowListener(new DialogButtonColorListener(alertDialog, owner.getContext()));
                alertDialog.show();
                // Only success closes the screen on dismiss. The listener is added after show,
                // which works because the user can dismiss only later.
                if (!error) {
                    alertDialog.setOnDismissListener(new FinishOnDismissListener(this));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
