/*
 * Checks the user's verification status when the host's button is clicked. Each click is logged
 * with the view's resource entry name. If the device is online and the user is logged in, a GET to
 * the verifyStatus endpoint is queued through the host's activeRequest. Otherwise a toast says why
 * nothing was sent.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsLogger;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class VerifyStatusClickListener implements View.OnClickListener {
    public final VerificationDialog host;

    public VerifyStatusClickListener(VerificationDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        // Logging comes before the checks, so clicks made offline or while logged out are logged
        // too.
        AnalyticsLogger.logClick(host.analytics, host.getResources().getResourceEntryName(view.getId()), VerificationDialog.TAG);

        if (!AppUtils.isNetworkConnected(host.getActivity())) {
            Toast.makeText(host.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        } else if ((host.session = new AppPrefs(host.getActivity())).isLoggedIn()) {
            final String url = "https://app.appmaker.example/api/user/verifyStatus";

            // The request is kept on the host. A second click cancels the earlier request
            // before replacing the reference.
            if (host.activeRequest != null) {
                host.activeRequest.cancel();
            }
            host.activeRequest = new VerifyStatusRequest(host,
                        Request.Method.GET,
                        url,
                        new VerifyStatusResponse(host),
                        new VerifyStatusErrorListener(host));

            AppController.getInstance().addRequest(host.activeRequest, "verifyStatus");
        } else {
            Toast.makeText(host.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }
    }
}
