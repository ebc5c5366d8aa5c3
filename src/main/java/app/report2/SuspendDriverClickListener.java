/*
 * Opens the suspend-driver dialog for one profile, filling it from the adapter's shared key,
 * session, request and image helper and from the profile's view id and current suspension date and
 * reason.
 */
package app.report2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.model.UserProfile;
import app.ui.SuspendDriverDialog;

public class SuspendDriverClickListener implements View.OnClickListener {

    public final UserProfile profile;

    public final DriverDetailAdapter adapter;

    public SuspendDriverClickListener(DriverDetailAdapter driverDetailAdapter, UserProfile userProfile) {
        this.adapter = driverDetailAdapter;
        this.profile = userProfile;
    }

    @Override
    public void onClick(View view) {
        SuspendDriverDialog dialog = new SuspendDriverDialog();
        dialog.layoutId = R.layout.dialog_suspend_driver;
        dialog.driverId = this.adapter.apiKey;
        dialog.driverName = this.profile.viewUid;
        dialog.session = this.adapter.session;
        dialog.request = this.adapter.request;
        dialog.date = this.profile.suspendDate;
        dialog.reason = this.profile.suspendReason;
        dialog.driverSuspendForm = this.adapter.imageHelper;
        // The context must be an AppCompatActivity for its fragment manager; setStyle after show
        // still applies because show only commits a transaction that runs later.
        dialog.show(((AppCompatActivity) this.adapter.context)
                .getSupportFragmentManager(), "driver_suspend");
        dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
    }

}
