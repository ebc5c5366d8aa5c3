/*
 * Handles a tap on the CTA form's save button. It checks the value and caption fields, then sends
 * ctaItem with a PUT through ComponentParamsRequest, and CtaUpdateResponseListener and
 * CtaErrorListener receive the result. Both field checks run before anything returns, so every
 * empty field shows its error at the same time.
 */
package app.ui;

import com.android.volley.Request;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

/**
 * Validates the CTA form, copies its text into ctaItem and sends the update. binding.saveButton is disabled
 * on entry and enabled again on every path that sends nothing. While a request is in flight it
 * stays disabled.
 */
public class SubmitCtaClickListener implements View.OnClickListener {
    /**
     * Holds binding, ctaItem, userSession and valueHint, and also receives the outgoing request.
     */
    public final CtaButtonFormDialog fragment;

    public SubmitCtaClickListener(final CtaButtonFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.binding.saveButton.setEnabled(false);

        // Starts true; either field check sets it to false.
        Boolean valid = true;
        // The format has one %s, which each check fills with its own field's hint.
        String errorFormat = fragment.getString(R.string.form_error_empty);

        // These CTA types may be saved without a value
        if (fragment.binding.valueInput.length() == 0 &&
                fragment.ctaItem.type != 8 &&
                fragment.ctaItem.type != 9 &&
                fragment.ctaItem.type != 10 &&
                fragment.ctaItem.type != 12 &&
                fragment.ctaItem.type != 13 &&
                fragment.ctaItem.type != 14 &&
                fragment.ctaItem.type != 15 &&
                fragment.ctaItem.type != 16 &&
                fragment.ctaItem.type != 17 &&
                fragment.ctaItem.type != 19 &&
                fragment.ctaItem.type != 20 &&
                fragment.ctaItem.type != 21 &&
                fragment.ctaItem.type != 22 &&
                fragment.ctaItem.type != 23 &&
                fragment.ctaItem.type != 24 &&
                fragment.ctaItem.type != 25 &&
                fragment.ctaItem.type != 26 &&
                fragment.ctaItem.type != 27 &&
                fragment.ctaItem.type != 28 &&
                fragment.ctaItem.type != 29 &&
                fragment.ctaItem.type != 30 &&
                fragment.ctaItem.type != 31 &&
                fragment.ctaItem.type != 32 &&
                fragment.ctaItem.type != 33 &&
                fragment.ctaItem.type != 34 &&
                fragment.ctaItem.type != 35 &&
                fragment.ctaItem.type != 36 &&
                fragment.ctaItem.type != 37 &&
                fragment.ctaItem.type != 38
        ) {
            // Reached when the value is empty and the type is not 8–10, 12–17 or 19–38. For
            // example, type 11 or 18 with an empty value fails, while type 20 with an empty value
            // passes.
            valid = false;
            fragment.binding.valueLayout.setError(String.format(errorFormat, fragment.valueHint));
        }

        // Caption hint used to fill errorFormat.
        String captionHint = fragment.getString(R.string.my_component_cta_button_description);

        // Empty caption
        if (fragment.binding.descriptionInput.length() == 0) {
            // The caption is required for every type.
            valid = false;
            fragment.binding.descriptionLayout.setError(String.format(errorFormat, captionHint));
        }

        if (valid) {

            // The connection is checked before login; each failure shows its own toast.
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {

                // Besides login, guards against null Editable text before toString is called.
                if (fragment.userSession.isLoggedIn() &&
                        fragment.binding.valueInput.getText() != null &&
                        fragment.binding.descriptionInput.getText() != null &&
                        fragment.binding.labelInput.getText() != null) {

                    String ctaValue = fragment.binding.valueInput.getText().toString();
                    String ctaNote = fragment.binding.descriptionInput.getText().toString();
                    String ctaLabel = fragment.binding.labelInput.getText().toString();

                    // ctaItem is updated before the request is sent, so it holds the new text even
                    // if the server rejects it.
                    fragment.ctaItem.value = ctaValue;
                    fragment.ctaItem.description = ctaNote;
                    fragment.ctaItem.label = ctaLabel;

                    // PUT to the component endpoint with viewUid appended; for example, viewUid
                    // "x1" gives ".../component/cta/x1".
                    fragment.request = new ComponentParamsRequest(
                            fragment,
                            Request.Method.PUT,
                            String.format("%s/%s",
                                    "https://app.appmaker.example/api/v2/owner/component/cta",
                                    fragment.ctaItem.viewUid),
                            new CtaUpdateResponseListener(
                                    fragment),
                            new CtaErrorListener(fragment));

                    AppController.getInstance().addRequest(
                            fragment.request,
                            "my_component_cta_update");
                } else {
                    android.widget.Toast.makeText(fragment.getContext(), R.string.not_login_error, android.widget.Toast.LENGTH_SHORT).show();

                    fragment.binding.saveButton.setEnabled(true);
                }
            } else {
                android.widget.Toast.makeText(fragment.getContext(), R.string.no_connection_error, android.widget.Toast.LENGTH_SHORT).show();

                fragment.binding.saveButton.setEnabled(true);
            }
        } else {
            // The form is invalid: the field errors stay visible and the button is enabled so the
            // user can correct them and retry.
            fragment.binding.saveButton.setEnabled(true);
        }
    }
}
