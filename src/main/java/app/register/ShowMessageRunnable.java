/*
 * Runnable that closes the owner's loading dialog and shows the response's "message" as a long
 * toast.
 */
package app.register;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowMessageRunnable implements Runnable {
    public final JSONObject response;
    public final VerifyIdFormFragment owner;

    public ShowMessageRunnable(VerifyIdFormFragment owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // Dismissed before reading the message, so the dialog closes even when "message" is
        // missing.
        owner.loadingDialog.dialog.dismiss();
        try {
            Toast.makeText(owner.getActivity(), response.getString("message"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
