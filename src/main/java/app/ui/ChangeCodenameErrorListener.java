/*
 * Handles a failed change-codename Volley request: it logs the message under the dialog's tag,
 * shows the error through AppUtils.showVolleyError and re-enables the button so the user can
 * retry.
 */
package app.ui;

import com.android.volley.Response;
import android.util.Log;
import android.widget.Button;

import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class ChangeCodenameErrorListener implements Response.ErrorListener {

    public final Button button;

    public ChangeCodenameErrorListener(ChangeCodenameDialogFragment fragment, Button button) {
        this.button = button;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String logTag = ChangeCodenameDialogFragment.TAG;

        String logMsg = String.format("[%s][%s] %s", "change_codename", "ERROR", error.getMessage());
        Log.e(logTag, logMsg);
        // The button's context is used because the listener keeps no other context.
        AppUtils.showVolleyError(button.getContext(), error, "change_codename");

        button.setEnabled(true);
    }
}
