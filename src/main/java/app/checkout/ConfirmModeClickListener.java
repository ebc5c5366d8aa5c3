/*
 * Flips the locally stored switch mode between 0 and 1, then, if online and logged in, queues a
 * POST to the app's app-meta endpoint under the tag "save_app_mode", keeping it in the fragment's
 * currentRequest. On every path the activity is then finished and MainAct started, so the local
 * mode change and the navigation both happen even when nothing was sent.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

/*
  Listener untuk tombol konfirmasi. Membalik mode yang tersimpan (App/Web),
  mengirim permintaan penyimpanan ke server, lalu menutup aktivitas dan membuka MainAct.
 */
public class ConfirmModeClickListener implements View.OnClickListener {

    private final WebFragment fragment;

    public ConfirmModeClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 0 becomes 0, so the stored mode stays within 0 and 1 after a click.
        if (fragment.prefs.getSwitchMode() == 0)
            fragment.prefs.setSwitchMode(1);
        else
            fragment.prefs.setSwitchMode(0);

        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.prefs.isLoggedIn()) {
                // For webId "42" the endpoint is ".../owner/myapp/42/app-meta".
                String endpoint = String.format("%s/%s/%s", "https://app.appbuilder.example/api/v2/owner/myapp", fragment.webId, "app-meta");
                fragment.currentRequest = new AppModeRequest(fragment, Request.Method.POST, endpoint,
                        new SaveAppModeResponseListener(fragment),
                        new SaveAppModeErrorListener(fragment));
                AppController.getInstance().addRequest(fragment.currentRequest, "save_app_mode");
            } else
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        // Runs after both branches, so the screen closes whether the save was queued or only a
        // toast was shown.
        fragment.getActivity().finish();

        Intent intent = new Intent(fragment.getActivity(), MainAct.class);
        fragment.startActivity(intent);
    }
}
