/*
 * Validates the host's variant form and, when it passes, posts the variant name, price and stock
 * to the create endpoint, keeping the request on the host. The save button is disabled at the
 * start of each click and turned back on at every exit where no request was sent.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.util2.AppUtils;
import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class CreateVariantClickListener implements View.OnClickListener {
    public final VariantDialog host;

    public CreateVariantClickListener(VariantDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Disabling first stops a second tap from sending a duplicate request while this one is
        // being handled.
        host.variantViews.saveButton.setEnabled(false);

        Boolean valid = true;
        final String emptyFormFormat = host.getString(R.string.form_error_empty);
        final String productName = host.getString(R.string.my_list_product_variant_name);

        // Only the name is required. Price and stock are sent as typed, even when they are empty.
        if (host.variantViews.variantName.length() == 0) {
            valid = false;
            // The error text is the form_error_empty format filled with the variant name label.
            host.variantViews.variantName.setError(String.format(emptyFormFormat, productName));
        }

        if (valid) {
            if (!AppUtils.isNetworkConnected(host.getActivity())) {
                Toast.makeText(host.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                host.variantViews.saveButton.setEnabled(true);
            } else if (host.progressHelper.isLoggedIn()) {
                final String name = host.variantViews.variantName.getText().toString();
                final String price = host.variantViews.variantPrice.getText().toString();
                final String stock = host.variantViews.quantity.getText().toString();

                // The request is stored in the host's pendingRequest. On this path the save button
                // stays disabled after the request is queued.
                host.pendingRequest = new ParamsRequest(host,
                        Request.Method.POST,
                        "https://www.appmaker.example/api/v3/mylistproductvariant/create.php",
                        new ProductVariantCreateResponse(host),
                        new VariantCreateErrorListener(host),
                        name, price, stock);
                // The tag string is passed to the app controller together with the request.
                AppController.getInstance().addRequest(host.pendingRequest, "my_list_product_variant_create");
            } else {
                Toast.makeText(host.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                host.variantViews.saveButton.setEnabled(true);
            }
        } else {
            host.variantViews.saveButton.setEnabled(true);
        }
    }
}
