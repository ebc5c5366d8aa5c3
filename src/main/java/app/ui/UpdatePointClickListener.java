/*
 * Submits a point adjustment from PointAdjustDialog. An empty input only shows a warning.
 * Otherwise the submit button is disabled, and if the device is online and the user logged in, a
 * POST PointUpdateRequest with its response and error listeners is kept in pendingRequest and
 * queued. The offline and logged-out paths show a toast and re-enable the button, so it stays
 * disabled only on the path that queues a request.
 */
package app.ui;

import com.android.volley.Request;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class UpdatePointClickListener implements View.OnClickListener {

    public final PointAdjustDialog fragment;

    public UpdatePointClickListener(PointAdjustDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only an empty string fails; whitespace counts as input because the text is not trimmed.
        if (fragment.views.pointValueInput.getText() != null
                && fragment.views.pointValueInput.getText().toString().length() > 0) {

            // Disabled before the checks so repeated taps cannot queue a second request; each
            // early exit below turns it back on.
            fragment.views.submitButton.setEnabled(false);

            if (AppUtils.isNetworkConnected(fragment.getActivity())) { // online

                if (fragment.prefs.isLoggedIn()) {

                    // The request is kept in pendingRequest and queued
                    // under the tag update_point.
                    fragment.pendingRequest = new PointUpdateRequest(fragment, Request.Method.POST,
                            "https://app.appbuilder.example/api/member/update-point",
                            new PointUpdateResponseListener(fragment), new PointUpdateErrorListener(fragment));
                    AppController.getInstance().addRequest(fragment.pendingRequest, "update_point");

                } else {
                    // The button is re-enabled so the user can log in and try again.
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    fragment.views.submitButton.setEnabled(true);
                }

            } else { // offline
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                fragment.views.submitButton.setEnabled(true);
            }
        } else {
            // The button was never disabled on this path, so it needs no re-enabling.
            Toast.makeText(fragment.getContext(), R.string.dialog_point_adjust_warning, Toast.LENGTH_SHORT).show();
        }
    }
}
