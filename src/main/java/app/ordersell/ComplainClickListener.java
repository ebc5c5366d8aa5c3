/*
 * Handles the give-complain button. It disables the button, then checks that a note is entered,
 * the device is online and the session is logged in. If all three pass, it posts the note through
 * a complain request on the shared queue. Each failed check shows a toast and re-enables the
 * button, so the button stays disabled only when a request was queued.
 */
package app.ordersell;

import android.view.View;
import android.widget.Toast;

import app.util2.AppUtils;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ComplainClickListener implements View.OnClickListener {
    public final GiveComplainFragment fragment;

    public ComplainClickListener(GiveComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Disabling first blocks repeated taps; every branch that does not queue a request turns
        // it back on.
        fragment.views.giveComplainButton.setEnabled(false);

        if (fragment.views.noteInput.getText().length() > 0) {
            // Do some request here.
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                if (fragment.sessionManager.isLoggedIn()) {

                    String note = fragment.views.noteInput.getText().toString();

                    // The request is built with its response and error listeners and kept in the
                    // fragment's request field.
                    fragment.request = new ComplainNoteRequest(fragment, Request.Method.POST, "https://www.backend.example/api/v3/ordersell/give_complain.php", new ComplainResponseListener(fragment), new ComplainErrorListener(fragment), note);
                    AppController.getInstance().addRequest(fragment.request, "order_sell_give_complain");
                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    fragment.views.giveComplainButton.setEnabled(true);
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                fragment.views.giveComplainButton.setEnabled(true);
            }
        } else {
            // Warn user to provide note and re-enable button.
            Toast.makeText(fragment.getContext(), R.string.order_sell_give_complain_no_complain, Toast.LENGTH_SHORT).show();
            fragment.views.giveComplainButton.setEnabled(true);
        }
    }
}
