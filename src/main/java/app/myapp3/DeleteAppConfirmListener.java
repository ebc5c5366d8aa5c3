/*
 * Dialog button handler that deletes an app only after the user retypes a warning phrase. A match
 * queues a POST carrying the app id on the shared request queue, and a mismatch shows a toast with
 * no request sent.
 */
package app.myapp3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteAppConfirmListener implements DialogInterface.OnClickListener {
    public final SelectedAppSettingFragment owner;
    public final EditText input;
    public final String appId;

    public DeleteAppConfirmListener(SelectedAppSettingFragment fragment, final EditText input, final String appId) {
        this.owner = fragment;
        this.input = input;
        this.appId = appId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The typed text must equal the localized warning string exactly, including case and
        // whitespace, and the owner's attachedContext supplies that string.
        if (this.input.getText().toString().equals(this.owner.attachedContext.getString(R.string.app_delete_warning))) {
            // Stored in the owner's subscriptionRequest field, which replaces any request held
            // there before.
            this.owner.subscriptionRequest = new DeleteAppRequest(this.owner, Request.Method.POST, "https://www.appmaker.example/api/v3/myapp/delete.php", new DeleteAppResponseListener(this.owner), new DeleteAppErrorListener(this.owner), appId);
            AppController.getInstance().addRequest(this.owner.subscriptionRequest, "delete_app");
        } else {
            Toast.makeText(this.owner.getContext(), R.string.app_delete_error_warning, Toast.LENGTH_SHORT).show();
        }
    }
}
