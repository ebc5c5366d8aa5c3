/*
 * Handles a failed bill inquiry. If the error response has a JSON body with a non-null "message",
 * it shows that text in a warning dialog that closes itself after three seconds. Whatever the body
 * holds, it then re-enables the fragment's submit button so the user can try again.
 */
package app.melsato;

import com.android.volley.Response;
import android.os.Handler;

import com.android.volley.VolleyError;

import app.ui.WarningDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class BillCheckErrorListener implements Response.ErrorListener {
    public final BillFragment fragment;

    public BillCheckErrorListener(BillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A timeout or connection failure has no network response, so for those only the button
        // re-enable at the end runs.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorString = new String(error.networkResponse.data);

            try {
                JSONObject jsonObject = new JSONObject(errorString);

                // Without an activity there is no fragment manager to show the dialog on, so a
                // fragment that was detached before the error arrived gets no dialog.
                if (!jsonObject.isNull("message") && this.fragment.getActivity() != null) {
                    String message = jsonObject.getString("message");
                    String logStr = String.format("[%s][%s] %s", "check_bill", "ERROR", message);

                    WarningDialog infoDialog = new WarningDialog();
                    infoDialog.warningMessage = message;
                    infoDialog.show(this.fragment.getActivity().getSupportFragmentManager(), "warning_check_bill");

                    // Dismiss the warning automatically after three seconds
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // By this time the user may have closed the dialog or its activity may
                            // be gone, so it is dismissed only while still added. The state-loss
                            // variant lets the dismissal run even after the activity has saved its
                            // state.
                            if (infoDialog.isAdded()) {
                                infoDialog.dismissAllowingStateLoss();
                            }
                        }
                    };

                    // The handler binds to the looper of the thread running this callback, so the
                    // delayed dismissal runs on that same thread.
                    Handler handler = new Handler();
                    handler.postDelayed(runnable, 3000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached after a shown dialog, a body with no message, a body that failed to parse and a
        // missing response alike, so a failure never leaves the button disabled.
        this.fragment.binding.submitButton.setEnabled(true);
    }
}
