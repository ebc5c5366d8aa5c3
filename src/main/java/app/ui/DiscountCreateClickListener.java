/*
 * Validates the discount form. When the form passes, the device is online and the session is
 * logged in, it sends a POST that creates the discount. The submit button is disabled at the start
 * and re-enabled on every path that does not send the request, so one tap cannot queue duplicates.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class DiscountCreateClickListener implements View.OnClickListener {
    public final DiscountFormDialog fragment;

    public DiscountCreateClickListener(DiscountFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.hideKeyboard(fragment.getActivity());
        fragment.views.submitButton.setEnabled(false);
        String errorForm = fragment.getString(R.string.form_error_empty);
        String codeLabel = fragment.getString(R.string.discount_code_hint);
        // Every field is checked without an early return, so all empty fields show their error at
        // once rather than one per tap.
        Boolean isValid = true;
        if (fragment.views.codeInput.length() == 0) {
            fragment.views.codeLayout.setError(String.format(errorForm, codeLabel));
            isValid = false;
        }
        String valueLabel = fragment.getString(R.string.discount_value);
        if (fragment.views.valueInput.length() == 0) {
            fragment.views.valueLayout.setError(String.format(errorForm, valueLabel));
            isValid = false;
        }
        String minPriceLabel = fragment.getString(R.string.discount_min_price);
        if (fragment.views.minPriceInput.length() == 0) {
            fragment.views.minPriceLayout.setError(String.format(errorForm, minPriceLabel));
            isValid = false;
        }
        // Maximum price is optional: an empty box is filled with "0" instead of being flagged, so
        // the request has a value to send for it.
        if (fragment.views.maxPriceInput.length() == 0) {
            fragment.views.maxPriceInput.setText("0");
        }
        String quantityLabel = fragment.getString(R.string.discount_quantity);
        if (fragment.views.quantityInput.length() == 0) {
            fragment.views.quantityLayout.setError(String.format(errorForm, quantityLabel));
            isValid = false;
        }
        if (isValid) {
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                if (fragment.session.isLoggedIn()) {
                    // The request is kept on the fragment, and its body is built later from the
                    // form fields by DiscountCreateRequest.getParams.
                    fragment.iconRequest = new DiscountCreateRequest(fragment, Request.Method.POST, "https://app.appmaker.example/api/mydiscount", new DiscountCreateListener(fragment), new DiscountCreateErrorListener(fragment));
                    AppController.getInstance().addRequest(fragment.iconRequest, "discount_create");
                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    fragment.views.submitButton.setEnabled(true);
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                fragment.views.submitButton.setEnabled(true);
            }
        } else {
            // Validation failed, so the button is re-enabled while the error messages stay visible
            // for correction.
            fragment.views.submitButton.setEnabled(true);
        }
    }
}
