/*
 * Runs when the user confirms a domain order. It checks for an attached activity, a network
 * connection and a logged-in session, and shows a short toast if any check fails. Otherwise it
 * disables and dims both domain buttons and queues a POST carrying the entered domain to the build
 * endpoint. The response and error listeners receive the fragment and both buttons.
 */
package app.myapp3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class BuildDomainConfirmListener implements DialogInterface.OnClickListener {

    public final BuildDomainClickListener clickListener;

    public BuildDomainConfirmListener(BuildDomainClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MyAppWebSettingFragment fragment = clickListener.fragment;
        String domain = clickListener.domainName.getText().toString();
        Button orderButton = clickListener.orderButton;
        Button checkButton = clickListener.checkButton;
        if (fragment.getActivity() != null && AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                // Buttons are dimmed to 0.3 alpha as well as disabled, which matches how the
                // fragment marks inactive buttons.
                orderButton.setEnabled(false);
                orderButton.setAlpha(0.3F);
                checkButton.setEnabled(false);
                checkButton.setAlpha(0.3F);
                // The new request replaces any request stored on the fragment and is queued under
                // the tag "build_domain".
                fragment.request = new DomainParamsRequest(fragment, Request.Method.POST,
                        "https://www.service.example/api/v3/myapp/build_domain.php",
                        new BuildDomainResponseListener(fragment, orderButton, checkButton),
                        new BuildDomainErrorListener(fragment, orderButton, checkButton), domain);
                AppController.getInstance().addToRequestQueue(fragment.request, "build_domain");
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
