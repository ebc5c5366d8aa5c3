/*
 * Validates the map form when save is tapped. If the name and address are both filled, the device
 * is online and the user is logged in, it sends a PUT update of the location. The button is
 * disabled at the start and re-enabled on every path that does not send.
 */
package app.mycomponent;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;
import com.android.volley.Request;

public class SaveLocationClickListener implements View.OnClickListener {

    public final MyMapFormFragment owner;

    public SaveLocationClickListener(MyMapFormFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        // Disable button first.
        owner.views.saveButton.setEnabled(false);

        // Get format.
        String empty = owner.getString(R.string.form_error_empty);

        // Validate components.
        Boolean valid = true;
        String name_label = owner.getString(R.string.fragment_my_map_form_name_label);
        // Both fields are checked before deciding, so an empty name and an empty address show both
        // errors at once. Errors are only ever shown here, never hidden, so a message from an
        // earlier tap stays visible after the field is filled.
        if (owner.views.nameInput.length() == 0) {
            owner.views.nameErrorView.setVisibility(View.VISIBLE);
            owner.views.nameErrorView.setText(String.format(empty, name_label));
            valid = false;
        }

        String address_label = owner.getString(R.string.fragment_my_map_form_address_label);
        if (owner.views.locationInput.length() == 0) {
            owner.views.addressErrorView.setVisibility(View.VISIBLE);
            owner.views.addressErrorView.setText(String.format(empty, address_label));
            valid = false;
        }

        if (valid) {
            if (AppUtils.isNetworkConnected(owner.getActivity())) {
                if (owner.session.isLoggedIn()) {
                    // Initialize request.
                    String url = String.format("%s/%s", "https://app.appsite.example/api/mycomponent-maps", owner.componentId);
                    // Once the request is queued the button stays disabled here; the owner is
                    // handed to both the response and error listeners. Storing the request in
                    // loadRequest keeps it reachable from the owner.
                    owner.loadRequest = new ComponentFormRequest(owner, Request.Method.PUT, url, new UpdateLocationResponseListener(owner), new ErrorResponseListener(owner));
                    AppController.getInstance().addRequest(owner.loadRequest, "update_location");
                } else {
                    Toast.makeText(owner.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    owner.views.saveButton.setEnabled(true);
                }
            } else {
                Toast.makeText(owner.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                owner.views.saveButton.setEnabled(true);
            }
        } else {
            owner.views.saveButton.setEnabled(true);
        }
    }

}
