/*
 * Turns a save-button click into field errors, a toast, or a queued POST, reading the form through
 * the dialog's viewHolder and writing the entered text into its component. Both checks run before
 * anything is sent, so all empty fields get their errors on one click. A branch that sends nothing
 * re-enables the button itself; once a request is queued, the button stays disabled here.
 */
package app.ui;

import com.android.volley.Request;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

/**
 * Validates the create form of CtaButtonCreateDialog, copies its text into the component and sends
 * the create request. The save button stays disabled while a request is in flight.
 */
public class CtaSubmitClickListener implements View.OnClickListener {
    public final CtaButtonCreateDialog fragment;

    public CtaSubmitClickListener(CtaButtonCreateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Because the button is disabled first, each path below that sends nothing must enable it
        // again, or the form stays locked.
        fragment.viewHolder.saveButton.setEnabled(false);

        boolean valid = true;
        // Filled with one argument per use: the hint for the value field, or the description
        // label.
        String errorFormat = fragment.getString(R.string.form_error_empty);

        // Types 8 to 38, except 11 and 18, may be saved without a value.
        int type = fragment.component.type;
        // For example, an empty value with type 11 or type 40 sets this error, while an empty
        // value with type 20 passes.
        if (fragment.viewHolder.valueInput.length() == 0 && (type < 8 || type > 38 || type == 11 || type == 18)) {
            // The flag is only cleared, never returned early, so the description check still runs
            // and shows its own error.
            valid = false;
            fragment.viewHolder.valueLayout.setError(String.format(errorFormat, fragment.hint));
        }

        // The description is required for every type.
        if (fragment.viewHolder.descriptionInput.length() == 0) {
            valid = false;
            fragment.viewHolder.descriptionLayout.setError(String.format(errorFormat,
                    fragment.getString(R.string.my_component_cta_button_description)));
        }

        if (valid) {
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                // The null checks guard the toString calls below. A session that is not logged in
                // gets the same toast as a null text.
                if (fragment.session.isLoggedIn() && fragment.viewHolder.valueInput.getText() != null
                        && fragment.viewHolder.descriptionInput.getText() != null
                        && fragment.viewHolder.labelInput.getText() != null) {
                    // The component is changed only after validation, network and login checks
                    // have all passed.
                    fragment.component.value = fragment.viewHolder.valueInput.getText().toString();
                    fragment.component.description = fragment.viewHolder.descriptionInput.getText().toString();
                    fragment.component.label = fragment.viewHolder.labelInput.getText().toString();

                    // Kept in the field so onStop can cancel it.
                    fragment.recommendationRequest = new ComponentUpdateRequest(fragment, Request.Method.POST,
                            "https://app.appmaker.example/api/v2/owner/component/cta",
                            new ComponentCtaCreateResponseListener(fragment),
                            new CtaCreateErrorListener(fragment));
                    AppController.getInstance().addRequest(fragment.recommendationRequest, "my_component_cta_create");
                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    fragment.viewHolder.saveButton.setEnabled(true);
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                fragment.viewHolder.saveButton.setEnabled(true);
            }
        } else {
            fragment.viewHolder.saveButton.setEnabled(true);
        }
    }
}
