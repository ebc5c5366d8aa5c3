/*
 * Click handler that checks a domain name. It disables the check button, then, if the device is
 * online and progressHelper reports a login, sends a GET to the check-domain endpoint through
 * ComponentHeaderRequest. The request is kept in the dialog's pendingRequest under the tag
 * submit_check_domain, and CheckDomainResponseListener and CheckDomainErrorListener handle the
 * reply.
 */
package app.ui;

import com.android.volley.Request;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class CheckDomainClickListener implements View.OnClickListener {
    public final CheckDomainDialog owner;

    public CheckDomainClickListener(CheckDomainDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Disabling first stops repeat taps while a check is in flight. The offline and logged-out
        // branches re-enable the button after their toast.
        owner.domainViews.checkDomainButton.setEnabled(false);

        if (AppUtils.isNetworkConnected(owner.getActivity())) {
            if (owner.progressHelper.isLoggedIn()) {
                if (owner.domainViews.domainInput.getText() != null) {
                    // An empty field still sends a request, with an empty domain_name value.
                    String domain = owner.domainViews.domainInput.getText().toString();

                    // The domain goes into the domain_name query parameter, percent-encoded.
                    owner.pendingRequest = new ComponentHeaderRequest(owner, Request.Method.GET, String.format("%s?%s=%s", "https://app.appbuilder.example/api/v2/owner/order-web/check-domain", "domain_name", Uri.encode(domain)), new CheckDomainResponseListener(owner), new CheckDomainErrorListener(owner));
                    AppController.getInstance().addRequest(owner.pendingRequest, "submit_check_domain");
                }
            } else {
                Toast.makeText(owner.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                owner.domainViews.checkDomainButton.setEnabled(true);
            }
        } else {
            Toast.makeText(owner.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            owner.domainViews.checkDomainButton.setEnabled(true);
        }
    }
}
