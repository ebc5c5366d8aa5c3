package app.ui;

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
        // Empty or null input only shows a warning, and the button stays enabled.
        if (fragment.views.pointInput.getText() != null
                && fragment.views.pointInput.getText().toString().length() > 0) {

            // Disabled before the request is queued so repeated taps cannot send duplicates. Each
            // early exit below enables it again.
            fragment.views.updateButton.setEnabled(false);

            if (AppUtils.isNetworkConnected(fragment.getActivity())) { // online

                if (fragment.loader.isLoggedIn()) {

                    // Method 1 is a Volley POST. The request is kept in pendingRequest and queued
                    // under the tag update_point.
                    fragment.pendingRequest = new UpdatePointRequest(fragment, 1,
                            "https://app.appbuilder.example/api/member/update-point",
                            new UpdatePointResponseListener(fragment), new UpdatePointErrorListener(fragment));
                    AppController.getInstance().addRequest(fragment.pendingRequest, "update_point");

                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    fragment.views.updateButton.setEnabled(true);
                }

            } else { // offline
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                fragment.views.updateButton.setEnabled(true);
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.dialog_point_adjust_warning, Toast.LENGTH_SHORT).show();
        }
    }
}
