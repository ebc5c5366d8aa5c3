/*
 * Validates the discount edit form and, when every required field is filled, sends a PUT to the
 * discount endpoint for the fragment's discountUniqueId. The submit button is disabled at once so
 * that a second tap cannot queue another request. Each path that sends nothing turns the button
 * back on, while the sending path leaves it off for the response listeners.
 */
package app.ui;

import com.android.volley.Request;
import android.view.View;
import android.widget.Toast;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class DiscountSubmitListener implements View.OnClickListener {
    public final DiscountEditDialog fragment;

    public DiscountSubmitListener(DiscountEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.hideKeyboard(fragment.getActivity());
        fragment.holder.submitButton.setEnabled(false);

        String errorMsg = fragment.getString(R.string.form_error_empty);
        String codeLabel = fragment.getString(R.string.discount_code_hint);

        // Every field is checked without stopping at the first failure, so all empty required
        // fields show their errors together.
        Boolean result = true;

        if (fragment.holder.codeInput.length() == 0) {
            // errorMsg is used as a format string, with the field's label as its one argument.
            fragment.holder.codeLayout.setError(String.format(errorMsg, codeLabel));
            result = false;
        }

        String valueLabel = fragment.getString(R.string.discount_value);

        if (fragment.holder.valueInput.length() == 0) {
            fragment.holder.valueLayout.setError(String.format(errorMsg, valueLabel));
            result = false;
        }

        String minPricelabel = fragment.getString(R.string.discount_min_price);

        if (fragment.holder.minPriceInput.length() == 0) {
            fragment.holder.minPriceLayout.setError(String.format(errorMsg, minPricelabel));
            result = false;
        }

        // An empty max price is not an error. The field is filled with "0" instead, and this
        // happens even when other checks fail.
        if (fragment.holder.maxPriceInput.length() == 0) {
            fragment.holder.maxPriceInput.setText("0");
        }

        String quantityLabel = fragment.getString(R.string.discount_quantity);

        if (fragment.holder.quantityInput.length() == 0) {
            fragment.holder.quantityLayout.setError(String.format(errorMsg, quantityLabel));
            result = false;
        }

        if (result) {
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                Boolean isLoggedIn = fragment.prefs.isLoggedIn();
                if (isLoggedIn) {
                    // The URL is the base path, a slash and the id; for example, id abc gives
                    // .../api/mydiscount/abc.
                    fragment.request = new CouponSaveRequest(
                            fragment, Request.Method.PUT,
                            String.format("%s/%s", "https://app.appbuilder.example/api/mydiscount", fragment.discountUniqueId),
                            new DiscountUpdateResponseListener(fragment),
                            new DiscountUpdateErrorListener(fragment)
                    );
                    AppController.getInstance().addRequest(fragment.request, "discount_update");
                }
                else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    fragment.holder.submitButton.setEnabled(true);
                }
            }
            else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                fragment.holder.submitButton.setEnabled(true);
            }
        }
        else {
            fragment.holder.submitButton.setEnabled(true);
        }
    }
}
