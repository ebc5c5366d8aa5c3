/*
 * Processes the server reply to a mass product import upload, and must run on the UI thread since
 * it shows dialogs and toasts. A success reply with data shows a success dialog with the server's
 * text, dismisses progress and reloads the invoices. A failure reply shows its message as a toast
 * and hands the whole JSON to an error dialog. Each branch, including a parse error, ends by
 * dismissing the owner's progress dialog.
 */
package app.myapp3;

import androidx.fragment.app.DialogFragment;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.ErrorsDialog;
import app.ui.StatusMessageDialogFragment;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MassImportUploadRunnable implements Runnable {

    public final MyAppInvoiceFragment owner;
    public final String body;

    public MassImportUploadRunnable(
            @NonNull final MyAppInvoiceFragment owner,
            @NonNull final String body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public void run() {
        try {
            final JSONObject json = new JSONObject(body);
            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    final String message = json.getString("data");
                    final StatusMessageDialogFragment dialog = new StatusMessageDialogFragment();
                    dialog.layoutId = R.layout.dialog_mass_import_product_success;
                    dialog.message = message;
                    // The owner's context is cast to AppCompatActivity to reach its support
                    // fragment manager, so the owner must be attached to such an activity when
                    // this runs.
                    dialog.show(
                            ((AppCompatActivity) owner.getContext()).getSupportFragmentManager(),
                            "mass_import_upload_success"
                    );
                    dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);

                    owner.dismissProgress();

                    owner.loadInvoices();
                }
            } else {
                // A failure reply must carry a message key; without it, getString throws and the
                // catch shows the generic upload error toast instead.
                final String errorMessage = json.getString("message");
                Toast.makeText(owner.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                final ErrorsDialog dialog = new ErrorsDialog();
                dialog.layoutId = R.layout.dialog_mass_import_failed;
                // The error dialog receives the full reply object, not only the message.
                dialog.response = json;
                dialog.show(
                        ((AppCompatActivity) owner.getContext()).getSupportFragmentManager(),
                        "mass_import_upload_failed"
                );
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);

                String.format("[%s][%s] %s", "mass_import_upload_excel", "ERROR", errorMessage);

                owner.dismissProgress();
            }

            // Runs after both branches, so progress is dismissed even for a success with null
            // data; a JSONException dismisses it in the catch.
            owner.dismissProgress();
        } catch (JSONException e) {
            e.printStackTrace();
            owner.dismissProgress();
            Toast.makeText(owner.getActivity(), R.string.message_conversation_attach_error_cannot_upload, Toast.LENGTH_LONG).show();
        }
    }
}
