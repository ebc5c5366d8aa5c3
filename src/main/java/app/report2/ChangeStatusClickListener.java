/*
 * Acts as a dialog button handler that, when pressed, posts a driver status change for one
 * profile. It builds a DriverStatusRequest wired to the matching success and error listeners,
 * stores it in the adapter's shared request field and queues it through the app-wide controller.
 */
package app.report2;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Objects;

import app.model.UserProfile;

public class ChangeStatusClickListener implements DialogInterface.OnClickListener {

    public final UserProfile profile;

    public final int status;

    public final DriverDetailAdapter adapter;

    public ChangeStatusClickListener(DriverDetailAdapter driverDetailAdapter, UserProfile userProfile, int i) {
        this.adapter = driverDetailAdapter;
        this.profile = userProfile;
        this.status = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DriverDetailAdapter driverDetailAdapter = this.adapter;
        UserProfile userProfile = this.profile;
        int newStatus = this.status;
        Objects.requireNonNull(driverDetailAdapter);
        // Overwrites the adapter's request field, which other listeners such as
        // SuspendDriverClickListener read, so after this they see the request built here.
        driverDetailAdapter.request = new DriverStatusRequest(driverDetailAdapter, Request.Method.POST,
                "https://www.appbuilder.example/api/v3/report/driver_change_status.php",
                new DriverStatusResponseListener(driverDetailAdapter, userProfile, newStatus),
                new DriverStatusErrorListener(driverDetailAdapter), userProfile, newStatus);
        AppController.getInstance().addRequest(driverDetailAdapter.request, "change_status");
    }

}
