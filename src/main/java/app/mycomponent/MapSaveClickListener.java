package app.mycomponent;

import android.view.View;
import android.widget.Toast;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class MapSaveClickListener implements View.OnClickListener {
    public final MyMapFormFragment2 fragment;
    public MapSaveClickListener(MyMapFormFragment2 myMapFormFragment2) {
        fragment = myMapFormFragment2;
    }

    @Override
    public void onClick(View v) {
        // Disabled up front so the form cannot be submitted twice. Every branch that sends no
        // request turns it back on.
        fragment.views.saveButton.setEnabled(false);

        Boolean valid = true;
        // errorFormat is filled with each field's label, giving one message per empty field.
        String errorFormat = fragment.getString(R.string.form_error_empty);

        String nameError = fragment.getString(R.string.fragment_my_map_form_name_label);
        // Both fields are always checked, so every empty field shows its error at once rather than
        // only the first.
        if (fragment.views.nameInput.length() == 0) {
            fragment.views.nameErrorText.setVisibility(View.VISIBLE);
            fragment.views.nameErrorText.setText(String.format(errorFormat, nameError));
            valid = false;
        }

        String addressError = fragment.getString(R.string.fragment_my_map_form_address_label);
        if (fragment.views.addressInput.length() == 0) {
            fragment.views.addressErrorText.setVisibility(View.VISIBLE);
            fragment.views.addressErrorText.setText(String.format(errorFormat, addressError));
            valid = false;
        }

        if (valid) {
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                if (fragment.session.isLoggedIn()) {
                    fragment.request = new ComponentSaveRequest3(fragment, 1, "https://app.appbuilder.example/api/mycomponent-maps",
                            new CreateLocationResponseListener(fragment),
                            new CreateLocationErrorListener(fragment));

                    AppController.getInstance().addRequest(fragment.request, "create_location");
                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                    fragment.views.saveButton.setEnabled(true);
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

                fragment.views.saveButton.setEnabled(true);
            }
        } else {
            fragment.views.saveButton.setEnabled(true);
        }
    }
}
