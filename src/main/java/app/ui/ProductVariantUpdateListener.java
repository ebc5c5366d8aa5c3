/*
 * Save handler for a product variant. It checks that name and price are filled, then, when online
 * and logged in, posts the name, price and quantity through ProductSaveRequest to the variant
 * update endpoint. The save button is disabled at the start and re-enabled on every path that
 * sends nothing, so it stays off only while a request is pending.
 */
package app.ui;

import com.android.volley.Request;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class ProductVariantUpdateListener implements View.OnClickListener {
    public final VariantUpdateDialog owner;

    public ProductVariantUpdateListener(VariantUpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.views.saveButton.setEnabled(false);

        // form_error_empty is a format template filled with a field's label; an empty name field
        // gets it filled with the variant-name label.
        String emptyTemplate = owner.getString(R.string.form_error_empty);
        String name = owner.getString(R.string.my_list_product_variant_name);
        boolean valid = true;

        // Both fields are checked before anything returns, so each empty field shows its own error
        // at once.
        if (owner.views.variantName.length() == 0) {
            owner.views.variantName.setError(String.format(emptyTemplate, name));
            valid = false;
        }

        name = owner.getString(R.string.my_list_product_variant_price_button_description);
        if (owner.views.variantPrice.length() == 0) {
            owner.views.variantPrice.setError(String.format(emptyTemplate, name));
            valid = false;
        }

        if (valid) {
            if (AppUtils.isNetworkConnected(owner.getActivity())) {
                if (owner.session.isLoggedIn()) {
                    String nameValue = owner.views.variantName.getText().toString();
                    String priceValue = owner.views.variantPrice.getText().toString();
                    // Quantity is not validated and can be sent as an empty string.
                    String quantityValue = owner.views.quantity.getText().toString();

                    // The text is captured at click time and passed into the request. The request
                    // is kept in pendingRequest and queued under my_list_product_variant_update.
                    owner.pendingRequest = new ProductSaveRequest(owner, Request.Method.POST, "https://www.appbuilder.example/api/v3/mylistproductvariant/update.php", new VariantUpdateResponseListener(owner), new VariantUpdateErrorListener(owner), nameValue, priceValue, quantityValue);
                    AppController.getInstance().addRequest(owner.pendingRequest, "my_list_product_variant_update");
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
