/*
 * Handles the reply to generating the driver app. The reply's error flag chooses between two
 * dialogs. One is a success dialog, and dismissing it runs a DismissFinishListener built from this
 * listener. The other is an error dialog that shows the server's error_msg and closes with nothing
 * more. Either dialog is shown only while the fragment has a context and that activity is not
 * finishing.
 */
package app.myapp3;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.util2.DialogButtonColorListener;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateAppResponseListener implements Response.Listener {

    public final MyAppDriverFormFragment fragment;

    public GenerateAppResponseListener(MyAppDriverFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        final String response = (String) object;

        final String logHeader = "generate_app_driver";
        String.format("[%s][%s] %s", logHeader, "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject(response);
            // This endpoint reports failure with an error flag rather than a success flag, so
            // false means success. A missing flag throws and ends in the catch block, where no
            // dialog is shown.
            boolean error = jObj.getBoolean("error");
            if(fragment.getContext() != null) {
                if (!error) {
                    // The context is cast to Activity. This holds while the fragment is attached
                    // to an activity host.
                    Activity activity = (Activity) fragment.getContext();
                    // No dialog is shown on an activity that is already finishing, so no window is
                    // attached to a screen that is going away.
                    if (!activity.isFinishing()) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getContext());
                        String title = fragment.getString(R.string.app_update_result_success_title);
                        alertDialogBuilder.setTitle(title);
                        String message = fragment.getString(R.string.app_update_result_success_message);
                        alertDialogBuilder.setMessage(message);
                        alertDialogBuilder.setPositiveButton(fragment.getString(R.string.ok), null);

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        // The show listener is set before show() so that it runs for this showing
                        // of the dialog.
                        alertDialog.setOnShowListener(new DialogButtonColorListener(alertDialog, fragment.getContext()));
                        alertDialog.show();

                        // The dismiss listener is added after show() and still takes effect,
                        // because dismissal comes later, when the user presses OK or cancels the
                        // dialog.
                        alertDialog.setOnDismissListener(new DismissFinishListener(GenerateAppResponseListener.this));
                    }
                } else {
                    // A missing error_msg throws JSONException, so no error dialog appears in that
                    // case.
                    String msg = jObj.getString("error_msg");
                    String.format("[%s][%s] %s", logHeader, "ERROR", msg);

                    Activity activity = (Activity) fragment.getContext();
                    if (!activity.isFinishing()) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getContext());
                        String title = fragment.getString(R.string.my_app_form_driver_generate_error_title);
                        alertDialogBuilder.setTitle(title);
                        alertDialogBuilder.setMessage(msg);
                        alertDialogBuilder.setPositiveButton(fragment.getString(R.string.ok), null);

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.setOnShowListener(new DialogButtonColorListener(alertDialog, fragment.getContext()));

                        alertDialog.show();
                    }
                }
            }
        } catch (JSONException e) {
            // Parse failures are only printed as a stack trace, and the user sees no dialog.
            e.printStackTrace();
        }
    }

}
