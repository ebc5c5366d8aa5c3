/*
 * Handles a successful close-account response. When the JSON says success, it stores a
 * close_account flag of 1 in the dialog's prefs and recolours the host fragment's close button
 * from the host's session manager. It then shows the server message and dismisses the sheet. If
 * success is false, nothing happens and the sheet stays open.
 */
package invoice;

import android.widget.Toast;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;
import com.android.volley.Response;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseAccountResponseListener implements Response.Listener<String> {

    public final CloseAccountDialog closeAccountDialog;

    public CloseAccountResponseListener(@NonNull CloseAccountDialog dialog) {
        closeAccountDialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "close_account", "RESPONSE", response);
        try {
            JSONObject obj = new JSONObject(response);
            // getBoolean throws when success is missing or not boolean-like, which lands in the
            // catch below.
            if (obj.getBoolean("success")) {
                // A missing message throws before the flag is written, so the local state stays
                // unchanged.
                String message = obj.getString("message");
                // update app pref locally
                closeAccountDialog.sessionPrefs.editor.putInt("close_account", 1);
                // commit writes the flag synchronously, before the host's button colour is chosen.
                closeAccountDialog.sessionPrefs.editor.commit();

                // Grey when the host's session manager reports a nonzero close flag, and the
                // primary colour when it reports 0.
                if (closeAccountDialog.parentHost.sessionManager.getCloseAccount() != 0) {
                    closeAccountDialog.parentHost.views.closeButton.setTextColor(ContextCompat.getColor(closeAccountDialog.parentHost.context, R.color.colorGrey));
                } else {
                    closeAccountDialog.parentHost.views.closeButton.setTextColor(ContextCompat.getColor(closeAccountDialog.parentHost.context, R.color.colorPrimary));
                }
                // Close dialog
                Toast.makeText(closeAccountDialog.context, message, Toast.LENGTH_SHORT).show();
                // The sheet is dismissed only after the toast is queued, and its onStop then finds
                // nothing left to cancel.
                closeAccountDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
