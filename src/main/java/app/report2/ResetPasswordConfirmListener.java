/*
 * When the dialog's button is pressed, builds a reset-password POST for the driver, stores it in
 * the adapter's request field and queues it with AppController under the tag reset_password.
 * Success goes to ResetPasswordResponseListener and errors to ResetPasswordErrorListener, both
 * bound to the same adapter.
 */
package app.report2;

import android.content.DialogInterface;

import app.model.UserProfile;
import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ResetPasswordConfirmListener implements DialogInterface.OnClickListener {

    public final ReportMemberAdapter client;
    public final UserProfile driver;

    public ResetPasswordConfirmListener(ReportMemberAdapter client, UserProfile driver) {
        this.client = client;
        this.driver = driver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        client.request = new ResetPasswordRequest(client, Request.Method.POST, "https://www.app-host.example/api/v3/report/reset_password.php", new ResetPasswordResponseListener(client), new ResetPasswordErrorListener(client), driver);
        AppController.getInstance().addRequest(client.request, "reset_password");
    }
}
