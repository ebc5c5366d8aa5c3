/*
 * Reacts to a toggle of the display-store switch by disabling it and, if online and logged in,
 * sending a PUT to the myapp endpoint for the fragment's uniqueId under the tag
 * "save_web_setting", kept in fragment.request. The save listeners handle the outcome, and the
 * error paths they take re-enable the switch. Offline or logged out, the switch is re-enabled at
 * once with a toast.
 */
package app.checkout;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

/*
  Listener untuk toggle (saklar) pengaturan web. Mengirim permintaan
  untuk menyimpan pengaturan web.
  Menangani logika jaringan dan kredensial pengguna.
 */
public class WebSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final WebSettingFragment fragment;

    public WebSettingCheckedListener(WebSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Disabling first stops another toggle from queuing a second save while this one is
        // pending.
        fragment.views.displayStoreSwitch.setEnabled(false);
        fragment.views.displayStoreSwitch.setEnabled(false);
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                // For uniqueId "abc" the endpoint is ".../api/myapp/abc".
                String endpoint = String.format("%s/%s", "https://appbuilder.example/api/myapp", fragment.uniqueId);
                // isChecked is not passed here; WebSettingUpdateRequest receives only the
                // fragment, endpoint and listeners.
                fragment.request = new WebSettingUpdateRequest(fragment, Request.Method.PUT, endpoint,
                        new SaveWebSettingResponseListener(fragment),
                        new SaveWebSettingErrorListener(fragment));
                AppController.getInstance().addRequest(fragment.request, "save_web_setting");
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                fragment.views.displayStoreSwitch.setEnabled(true);
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            fragment.views.displayStoreSwitch.setEnabled(true);
        }
    }

}
