/*
 * Submits a complaint note for the fragment's order. The give button is disabled first, then the
 * note, network and login are checked in turn. If all pass, a ComplainRequest is queued through
 * AppController under "order_give_complain". Each failed check shows its own toast and re-enables
 * the button. On success the button stays disabled until a response or error listener re-enables
 * it.
 */
package app.order;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class ComplainClickListener implements View.OnClickListener {

    public final ComplainFragment fragment;

    public ComplainClickListener(ComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Disabling before any check stops a second tap from queuing a duplicate request while one
        // is in flight.
        fragment.views.giveButton.setEnabled(false);

        // Only the length is tested, so a note made only of spaces still passes.
        if (fragment.views.noteInput.getText().length() > 0) {
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                if (fragment.session.isLoggedIn()) {
                    String note = fragment.views.noteInput.getText().toString();

                    fragment.request = new ComplainRequest(fragment, Request.Method.POST, "https://www.orderapp.example/api/v3/order/give_complain.php", new ComplainResponseListener(fragment), new ComplainErrorListener(fragment), note);
                    AppController.getInstance().addRequest(fragment.request, "order_give_complain");
                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    fragment.views.giveButton.setEnabled(true);
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                fragment.views.giveButton.setEnabled(true);
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.order_give_complain_no_complain, Toast.LENGTH_SHORT).show();
            fragment.views.giveButton.setEnabled(true);
        }

    }
}
