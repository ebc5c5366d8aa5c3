/*
 * Click handler that flips the session's switch mode between 0 and 1. When the device is online
 * and the user is logged in, it queues a POST to the selected app's app-meta endpoint through
 * AppModeSaveRequest, with SaveAppModeResponseListener and SaveAppModeErrorListener. On every
 * branch it then dismisses the dialog and replaces its activity with a fresh MainAct.
 */
package app.ui;

import com.android.volley.Request;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class AppModeToggleClickListener implements View.OnClickListener {
    public final SwitchModeDialog owner;

    public AppModeToggleClickListener(SwitchModeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any mode other than 0 becomes 0, so the toggle only alternates between 0 and 1. The new
        // value is set in the session before the network check, so it changes even when no request
        // is sent.
        if (this.owner.session.getSwitchMode() == 0) {
            this.owner.session.setSwitchMode(1);
        } else {
            this.owner.session.setSwitchMode(0);
        }

        if (AppUtils.isNetworkConnected(owner.getActivity())) {
            if (owner.session.isLoggedIn()) {
                owner.request = new AppModeSaveRequest(owner, Request.Method.POST, String.format("%s/%s/%s", "https://app.appbuilder.example/api/v2/owner/myapp", owner.selectedApp, "app-meta"), new SaveAppModeResponseListener(owner), new SaveAppModeErrorListener(owner));
                AppController.getInstance().addRequest(owner.request, "save_app_mode");
            } else {
                Toast.makeText(owner.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(owner.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        // These three steps run on every path, including after either toast, so the screen is
        // always rebuilt from a new MainAct.
        this.owner.dismiss();
        this.owner.getActivity().finish();
        this.owner.startActivity(new Intent(this.owner.getActivity(), MainAct.class));
    }
}
