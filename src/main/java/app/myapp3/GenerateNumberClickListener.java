/*
 * Asks the server for a new invoice number. With a connection and a logged-in session, it builds
 * an InvoiceNumberRequest with the update-number response and error listeners, stores it in the
 * fragment's request field and queues it under the tag generate_number. Otherwise it toasts the
 * matching error.
 */
package app.myapp3;

import com.android.volley.Request;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class GenerateNumberClickListener implements View.OnClickListener {

    public final InvoiceUpdateFragment fragment;

    public GenerateNumberClickListener(InvoiceUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The checks run in order, so with no connection the connection toast shows even when the
        // user is also logged out.
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                fragment.request = new InvoiceNumberRequest(fragment, Request.Method.POST, "https://app.appbuilder.example/api/v2/owner/myinvoice/generate-number",
                        new InvoiceUpdateNumberResponseListener(fragment),
                        new InvoiceUpdateNumberErrorListener(fragment)
                );

                AppController.getInstance().addRequest(fragment.request, "generate_number");
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
