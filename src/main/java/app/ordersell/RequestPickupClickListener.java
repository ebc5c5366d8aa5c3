/*
 * Checks the pickup request form and, if it passes, sends a RequestPickupRequest carrying the
 * typed note. The note, the date field and a selected place are all required. Each missing item
 * reports its own error, so several can appear at once. The submit button is disabled while this
 * runs and is re-enabled on every path that does not send.
 */
package app.ordersell;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class RequestPickupClickListener implements View.OnClickListener {

    public final PickupRequestFragment fragment;

    public RequestPickupClickListener(PickupRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.views.submitButton.setEnabled(false);

        String emptyError = fragment.getString(R.string.form_error_empty);
        Boolean canSubmit = true;

        String noteHint = fragment.getString(R.string.order_sell_request_pickup_note_hint);
        if (fragment.views.noteField.length() == 0) {
            // emptyError is a format pattern that receives the field's name. The note error
            // appears inline on its input layout, while the date and location errors appear as
            // long toasts.
            fragment.views.noteLayout.setError(String.format(emptyError, noteHint));
            canSubmit = false;
        }

        String dateHint = fragment.getString(R.string.order_sell_request_pickup_date);
        if (fragment.views.dateField.length() == 0) {
            Toast.makeText(fragment.getContext(), String.format(emptyError, dateHint), Toast.LENGTH_LONG).show();
            canSubmit = false;
        }

        String locationHint = fragment.getString(R.string.order_sell_request_pickup_location);
        // PlaceSelectListener sets both values together, so either one being null means no place
        // has been chosen yet.
        if (fragment.pickupAddress == null || fragment.location == null) {
            Toast.makeText(fragment.getContext(), String.format(emptyError, locationHint), Toast.LENGTH_LONG).show();
            canSubmit = false;
        }

        if (canSubmit) {
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                if (fragment.session.isLoggedIn()) {
                    String note = fragment.views.noteField.getText().toString();
                    // The note text goes to the request's constructor, and the request and both
                    // listeners also receive the fragment; the request is queued under the tag
                    // order_sell_request_pickup.
                    fragment.request = new RequestPickupRequest(fragment, Request.Method.POST, "https://www.appbuilder.example/api/v3/ordersell/request_pickup.php", new RequestPickupResponseListener(fragment), new RequestPickupErrorListener(fragment), note);
                    AppController.getInstance().addRequest(fragment.request, "order_sell_request_pickup");
                }
                else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    fragment.views.submitButton.setEnabled(true);
                }
            }
            else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                fragment.views.submitButton.setEnabled(true);
            }
        }
        else {
            fragment.views.submitButton.setEnabled(true);
        }
    }

}
