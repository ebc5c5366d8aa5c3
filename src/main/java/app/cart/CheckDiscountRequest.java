/*
 * Builds the POST fields for checking a voucher code against the current CartFragment checkout
 * totals. Besides token, language, app view id, partner id and a fixed category of 0, it sends a
 * payment type chosen from the checkout's shipping option and itemCount.
 */
package app.cart;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.form.TextFieldHelper;

public class CheckDiscountRequest extends StringRequest {

    public final CartFragment fragment;

    public CheckDiscountRequest(CartFragment fragment, int method, String url, Response
            .Listener listener, Response.ErrorListener errorListener) {

        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        params.put("token", this.fragment.session.getUserToken());
        params.put("hl", this.fragment.session.getLanguage());
        params.put("app_view_uid", this.fragment.appViewId);
        params.put("total", String.valueOf(this.fragment.checkout.totalPrice));
        params.put("subtotal", String.valueOf(this.fragment.checkout.totalItem));
        params.put("category", String.valueOf(0));

        // TextFieldHelper.putText is given the discount field and the key voucher_code; this guard
        // skips the call when the field returns null text.
        if (this.fragment.views.discountInput.getText() != null) {

            TextFieldHelper.putText(this.fragment.views.discountInput, params, "voucher_code");
        }

        params.put("partner_view_uid", String.valueOf(this.fragment.partnerId));

        // Shipping position 2 takes this path only when invoiceNo is also set; position 2 without
        // an invoiceNo falls to the last branch.
        if ((this.fragment.checkout.invoiceNo != null) && (this.fragment.checkout.shipping != null) && (this.fragment.checkout.shipping.position == 2)) {

            if (this.fragment.checkout.itemCount != -1) {

                params.put("payment_type", String.valueOf(this.fragment.checkout.itemCount));
                params.put("payment_type_type", String.valueOf(this.fragment.checkout.packageCount));

            } else {

                // An itemCount of -1 is replaced by payment type 2 with no payment_type_type. For
                // example, position 1 with itemCount -1 sends payment_type=2 only.
                params.put("payment_type", String.valueOf(2));

            }

        } else if ((this.fragment.checkout.shipping != null) && (this.fragment.checkout.shipping.position == 1)) {

            if (this.fragment.checkout.itemCount != -1) {

                params.put("payment_type", String.valueOf(this.fragment.checkout.itemCount));
                params.put("payment_type_type", String.valueOf(this.fragment.checkout.packageCount));

            } else {

                params.put("payment_type", String.valueOf(2));

            }

        } else {

            // Without a matching shipping option both values are sent as they stand, so an
            // itemCount of -1 goes out as "-1".
            params.put("payment_type", String.valueOf(this.fragment.checkout.itemCount));
            params.put("payment_type_type", String.valueOf(this.fragment.checkout.packageCount));
        }

        return params;
    }
}
