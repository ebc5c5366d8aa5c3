/*
 * Responds to a toggle of the onboard switch by sending a PUT of the app's setting. It does so
 * only when the device has a network connection and the session is logged in; otherwise a short
 * toast names the check that failed.
 */
package app.myapp4;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class AppSettingSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final OnboardFragment fragment;

    public AppSettingSwitchListener(OnboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        boolean isNetworkConnected = AppUtils.isNetworkConnected(fragment.getActivity());
        if (isNetworkConnected) {
            if (fragment.session.isLoggedIn()) {
                // The URL is the app endpoint plus the id, e.g. appId 42 gives .../api/myapp/42.
                String url = String.format("%s/%s", "https://backend.example/api/myapp", fragment.appId);
                // The new switch state reaches the server through AppSettingRequest.getParams,
                // which reads the switch itself when Volley builds the body.
                fragment.request = new AppSettingRequest(fragment, Request.Method.PUT, url,
                        new UpdateSettingResponseListener(fragment), new SettingErrorListener(fragment));
                AppController.getInstance().addRequest(fragment.request, "update_my_app_setting");
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
