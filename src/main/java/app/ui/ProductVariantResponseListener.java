/*
 * Parses the service-variant response into the sheet's serviceItem (quantity flag, style and
 * variant list), refreshes the sheet's content when a variant list arrives, and enables the buy
 * button only when at least one variant is held.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ShopItemVariant;

public class ProductVariantResponseListener implements Response.Listener {

    public final ServiceVariantSheet fragment;

    public ProductVariantResponseListener(ServiceVariantSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        String rawResponse = (String) result;
        String.format("[%s][%s] %s", "view_item_service_variant", "RESPONSE", rawResponse);
        try {
            JSONObject response = new JSONObject(rawResponse);
            // A true error flag takes the else branch; a missing flag throws and reaches the
            // catch, which also disables the buy button.
            if(!response.getBoolean("error")) {
                if(!response.isNull("item")) {
                    JSONObject item = response.getJSONObject("item");
                    // Each field is copied only when its key is present and non-null, so absent
                    // keys keep the values serviceItem already had.
                    if(!item.isNull("app_use_quantity")) {
                        this.fragment.serviceItem.useQuantity = item.getInt("app_use_quantity");
                    }

                    if(!item.isNull("style")) {
                        this.fragment.serviceItem.style = item.getInt("style");
                    }
                    // setupContent runs only after a new variant list has been parsed.
                    if(!item.isNull("list_product_variant")) {
                        this.fragment.serviceItem.productVariants = ShopItemVariant.parseList(item.getJSONArray("list_product_variant"));
                        this.fragment.setupContent();
                    }
                }

                // Checked after parsing, so a list kept from an earlier response still enables the
                // button when this one carries none; a parsed empty array disables it.
                if(this.fragment.serviceItem.productVariants != null && this.fragment.serviceItem.productVariants.size() > 0) {
                    this.fragment.views.buyButton.setEnabled(true);
                } else {
                    this.fragment.views.buyButton.setEnabled(false);
                }
            } else {
                this.fragment.views.buyButton.setEnabled(false);
                // A missing error_msg throws here and lands in the catch, so the button is
                // disabled but no toast appears.
                String errorMessage = response.getString("error_msg");
                Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            this.fragment.views.buyButton.setEnabled(false);
            e.printStackTrace();
        }
    }
}
