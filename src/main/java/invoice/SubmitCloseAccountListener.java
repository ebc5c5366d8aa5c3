/*
 * Click listener for the close-account sheet's continue button. It validates the reason text, then
 * checks connectivity and login. Only after all of these pass does it build a CloseAccountRequest,
 * store it in the dialog's pendingRequest so onStop can cancel it, and queue it through
 * AppController with the tag close_account. Any failed check shows a short toast and sends
 * nothing.
 */
package invoice;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.util2.AppUtils;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * An {@link android.view.View.OnClickListener} that submits the close account request.
 */
public final class SubmitCloseAccountListener implements View.OnClickListener {

    public final CloseAccountDialog closeAccountDialog;

    public SubmitCloseAccountListener(@NonNull CloseAccountDialog dialog) {
        this.closeAccountDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // reason not empty
        if (closeAccountDialog.holder.reasonText.length() == 0) {
            // An empty reason is caught first so it gets its own message rather than the length
            // message.
            Toast.makeText(closeAccountDialog.context, "Alasan tidak boleh kosong", Toast.LENGTH_SHORT).show();
        }

        // reason less than 5 char
        else if (closeAccountDialog.holder.reasonText.length() < 5) {
            // Lengths 1 to 4 are rejected: a 4-character reason stops here, while a 5-character
            // one passes.
            Toast.makeText(closeAccountDialog.context, "Alasan harus lebih dari 5 karakter", Toast.LENGTH_SHORT).show();
        }

        // check connection
        else if (AppUtils.isNetworkConnected(closeAccountDialog.getActivity())) {

            // check login
            if (closeAccountDialog.sessionPrefs.isLoggedIn()) {
                // method 1 is POST
                closeAccountDialog.pendingRequest = new CloseAccountRequest(
                        closeAccountDialog,
                        Request.Method.POST,
                        "https://app.appbuilder.example/api/v2/owner/close-account",
                        new CloseAccountResponseListener(closeAccountDialog),
                        new CloseAccountErrorListener(closeAccountDialog)
                );
                // Each tap that passes the checks queues a new request and overwrites
                // pendingRequest, so onStop can cancel only the latest one.
                AppController.getInstance().addRequest(closeAccountDialog.pendingRequest, "close_account");
            } else {
                // A logged-out session sends nothing.
                Toast.makeText(closeAccountDialog.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }

        } else {
            // Without a network connection, nothing is sent and the sheet stays open.
            Toast.makeText(closeAccountDialog.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
