/*
 * Handles the create-app button on the mode choice screen. It saves the chosen mode, posts a
 * user-track request when the device is online and the user is logged in, and then opens
 * MyAppCreateActivity for a result with request code 100. The activity opens in every case. When
 * the tracking request is not sent, the only effect is a toast.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class CreateAppClickListener implements View.OnClickListener {
    public final SwitchModeFragment fragment;

    public CreateAppClickListener(SwitchModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The app radio maps to mode 0 and the web radio to mode 1. If neither is checked,
        // selectedMode and the saved setting keep their previous values.
        if (this.fragment.views.appRadio.isChecked()) {
            this.fragment.selectedMode = 0;
            this.fragment.settings.setSwitchMode(0);
        } else if (this.fragment.views.webRadio.isChecked()) {
            this.fragment.selectedMode = 1;
            this.fragment.settings.setSwitchMode(1);
        }

        if (AppUtils.isNetworkConnected(this.fragment.getActivity())) {
            if (this.fragment.settings.isLoggedIn()) {
                // The request is stored on the fragment. It is queued under the tag
                // create_user_track, and CreateUserTrackListener and SwitchModeErrorListener
                // handle its outcome.
                this.fragment.request = new ChooseModeRequest(this.fragment,
                        Request.Method.POST,
                        "https://app.example/api/v2/user/track",
                        new CreateUserTrackListener(this.fragment),
                        new SwitchModeErrorListener(this.fragment));
                AppController.getInstance().addRequest(this.fragment.request, "create_user_track");
            } else {
                Toast.makeText(this.fragment.getContext(), R.string.not_login_error,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.fragment.getContext(), R.string.no_connection_error,
                    Toast.LENGTH_SHORT).show();
        }

        Intent intent = new Intent(this.fragment.getActivity(), MyAppCreateActivity.class);
        this.fragment.startActivityForResult(intent, 100);
    }
}
