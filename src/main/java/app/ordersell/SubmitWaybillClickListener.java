/*
 * Validates and sends the waybill note. The submit button is disabled at once. An empty note sets
 * a field error, and no network or no login shows a toast; each of these re-enables the button.
 * Only when every check passes is a POST request carrying the note queued on the shared queue,
 * which leaves the button disabled for the response listeners.
 */
package app.ordersell;

import android.view.View;
import android.widget.Toast;

import app.util2.AppUtils;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class SubmitWaybillClickListener implements View.OnClickListener {
    public final SubmitWaybillFragment fragment;

    public SubmitWaybillClickListener(SubmitWaybillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.views.submitButton.setEnabled(false);

        String emptyFormError = fragment.getString(R.string.form_error_empty);
        Boolean isValid = true;

        // Label put into the empty-field format string, so the error message names the note field.
        String fieldName = fragment.getString(R.string.order_sell_submit_waybill_note);

        // length() counts the field's current characters, so even a single space passes this
        // check.
        if (fragment.views.noteInput.length() == 0) {
            fragment.views.noteLayout.setError(String.format(emptyFormError, fieldName));
            isValid = false;
        }

        if (isValid) {
            // Do some request here.
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                if (fragment.sessionManager.isLoggedIn()) {

                    String note = fragment.views.noteInput.getText().toString();

                    fragment.request = new SubmitWaybillNoteRequest(fragment, Request.Method.POST, "https://www.backend.example/api/v3/ordersell/submit_waybill.php", new SubmitWaybillResponseListener(fragment), new SubmitWaybillErrorListener(fragment), note);
                    AppController.getInstance().addRequest(fragment.request, "order_sell_submit_waybill");
                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    fragment.views.submitButton.setEnabled(true);
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                fragment.views.submitButton.setEnabled(true);
            }
        } else {
            // The field error is already shown, so only the button is restored.
            fragment.views.submitButton.setEnabled(true);
        }
    }
}
