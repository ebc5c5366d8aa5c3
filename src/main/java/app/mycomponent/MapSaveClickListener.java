/*
 * Validates the new-location form and posts it. The save button is disabled on entry and
 * re-enabled on every path that sends nothing, so it stays disabled only once a create request is
 * queued. MapCreateComponentSaveRequest supplies the body, and the result goes to
 * CreateLocationResponseListener and CreateLocationErrorListener.
 */
package app.mycomponent;

import android.view.View;
import android.widget.Toast;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.android.volley.Request;

public class MapSaveClickListener implements View.OnClickListener {
    public final MyMapCreateFormFragment fragment;
    public MapSaveClickListener(MyMapCreateFormFragment createForm) {
        fragment = createForm;
    }

    @Override
    public void onClick(View v) {
        fragment.views.saveLocation.setEnabled(false);

        Boolean valid = true;
        // form_error_empty is a format that takes a field label, so each error message is that
        // template with, for example, the name label filled in.
        String errorFormat = fragment.getString(R.string.form_error_empty);

        String nameError = fragment.getString(R.string.fragment_my_map_form_name_label);
        // Both fields are checked even after one fails, so the name and address errors can show
        // together. This handler only ever makes the error labels visible and never hides them
        // again.
        if (fragment.views.name.length() == 0) {
            fragment.views.nameErrorLocation.setVisibility(View.VISIBLE);
            fragment.views.nameErrorLocation.setText(String.format(errorFormat, nameError));
            valid = false;
        }

        String addressError = fragment.getString(R.string.fragment_my_map_form_address_label);
        if (fragment.views.location.length() == 0) {
            fragment.views.locationErrorLocation.setVisibility(View.VISIBLE);
            fragment.views.locationErrorLocation.setText(String.format(errorFormat, addressError));
            valid = false;
        }

        if (valid) {
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                if (fragment.sessionManager.isLoggedIn()) {
                    fragment.request = new MapCreateComponentSaveRequest(fragment, Request.Method.POST, "https://app.appbuilder.example/api/mycomponent-maps",
                            new CreateLocationResponseListener(fragment),
                            new CreateLocationErrorListener(fragment));

                    AppController.getInstance().addRequest(fragment.request, "create_location");
                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                    fragment.views.saveLocation.setEnabled(true);
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

                fragment.views.saveLocation.setEnabled(true);
            }
        } else {
            fragment.views.saveLocation.setEnabled(true);
        }
    }
}
