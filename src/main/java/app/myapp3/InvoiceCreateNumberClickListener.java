/*
 * Click handler on InvoiceFormFragment that asks the server for a new invoice number. It checks
 * connectivity first and login second, and shows a toast for whichever check fails. Only when both
 * pass does it build the POST, store it in the fragment's request field and queue it under the tag
 * generate_number.
 */
package app.myapp3;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class InvoiceCreateNumberClickListener implements View.OnClickListener {
    public final InvoiceFormFragment fragment;

    public InvoiceCreateNumberClickListener(InvoiceFormFragment invoiceFragment) {
        fragment = invoiceFragment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                fragment.request = new AuthenticatedRequest(fragment, Request.Method.POST, "https://app.appmaker.example/api/v2/owner/myinvoice/generate-number", new GenerateNumberResponseListener(fragment), new GenerateNumberErrorListener(fragment));
                AppController.getInstance().addRequest(fragment.request, "generate_number");
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
