/*
 * Turns the upload reply into UI feedback. A success reply shows a dialog with the server's data
 * text; a failure reply shows a toast plus an errors dialog given the whole JSON reply. The
 * progress dialog is dismissed on each path.
 */
package app.myapp4;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.ui.ErrorsDialog;
import app.ui.StatusMessageDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the UI thread with the raw upload response body. Invalid JSON or a missing boolean
 * "success" ends in the catch, which prints the trace, dismisses the progress dialog and shows a toast.
 */
public class MassImportUploadResult implements Runnable {
    public final MassImportFragment fragment;
    /**
     * The raw response body read by the upload thread.
     */
    public final String data;

    public MassImportUploadResult(MassImportFragment fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(data);

            boolean success = jsonObject.getBoolean("success");

            if (success) {
                // A success reply with null or missing data shows nothing, and only the dismissal
                // at the end runs.
                if (!jsonObject.isNull("data")) {
                    String message = jsonObject.getString("data");

                    StatusMessageDialogFragment dialog = new StatusMessageDialogFragment();
                    dialog.layoutId = R.layout.dialog_mass_import_product_success;
                    dialog.message = message;
                    // The fragment's context must be an AppCompatActivity for this cast to give a
                    // fragment manager; a ClassCastException isn't caught here.
                    dialog.show(((AppCompatActivity) fragment.getContext()).getSupportFragmentManager(),
                            "mass_import_upload_success");
                    dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);

                    fragment.dismissProgressDialog();
                }
            } else {
                // A failure reply without a message throws JSONException and ends in the catch
                // instead of showing the dialog.
                String message = jsonObject.getString("message");

                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();

                ErrorsDialog dialog = new ErrorsDialog();
                dialog.layoutId = R.layout.dialog_mass_import_failed;
                // The errors dialog receives the whole reply object, not just the message.
                dialog.response = jsonObject;
                dialog.show(((AppCompatActivity) fragment.getContext()).getSupportFragmentManager(),
                        "mass_import_upload_failed");
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);

                String errorMessage = String.format("[%s][%s] %s",
                        "mass_import_upload_excel", "ERROR", message);

                fragment.dismissProgressDialog();
            }

            // Reached after both branches; dismissing again is harmless because
            // dismissProgressDialog checks isShowing.
            fragment.dismissProgressDialog();

        } catch (JSONException e) {
            e.printStackTrace();
            fragment.dismissProgressDialog();
            Toast.makeText(fragment.getActivity(), R.string.message_conversation_attach_error_cannot_upload, Toast.LENGTH_LONG).show();
        }
    }
}
