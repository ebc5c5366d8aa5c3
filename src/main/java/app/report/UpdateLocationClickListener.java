/*
 * Save handler for AdminRegionFragment that PUTs the admin location with appViewId appended as a
 * path segment. The button is disabled first, so repeated taps do not queue duplicate requests.
 * This method re-enables it only on the branches that send nothing, and on the sent path it stays
 * disabled as far as this method goes.
 */
package app.report;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

import java.util.Locale;

public class UpdateLocationClickListener implements View.OnClickListener {
    public final AdminRegionFragment fragment;

    public UpdateLocationClickListener(AdminRegionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.views.saveButton.setEnabled(false);

        if(AppUtils.isNetworkConnected(fragment.getActivity())) {
            if(fragment.session.isLoggedIn()) {

                AdminLocationRequest locationRequest = new AdminLocationRequest(
                        fragment,
                        Request.Method.PUT,
                        String.format
                                (Locale.getDefault(),
                                        "%s/%s",
                                        "https://app.example/api/update-admin-location",
                                        fragment.appViewId
                                ),
                        new UpdateLocationResponseListener(fragment),
                        new UpdateLocationErrorListener(fragment));

                // Replaces any earlier request held in fragment.request.
                fragment.request = locationRequest;
                // Add to request queue
                AppController.getInstance().addRequest(fragment.request, "update_location");
            }
            else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                // Re-enabling after each refusal lets the user retry after logging in or
                // reconnecting.
                fragment.views.saveButton.setEnabled(true);
            }
        }
        else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            fragment.views.saveButton.setEnabled(true);
        }
    }
}
