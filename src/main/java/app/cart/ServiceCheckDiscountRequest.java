/*
 * Builds its form fields from CartServiceVariantFragment state at the moment Volley asks for the
 * body. The fragment's session, cartItem, selectedAppViewId and views must all be set by then.
 */
package app.cart;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Form body for the check_discount.php call of a CartServiceVariantFragment cart.
 */
public class ServiceCheckDiscountRequest extends StringRequest {
    public final CartServiceVariantFragment fragment;

    public ServiceCheckDiscountRequest(@NonNull CartServiceVariantFragment fragment,
                           int method, @NonNull String url,
                           @NonNull Response.Listener responseListener,
                           @NonNull Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("app_view_uid", fragment.selectedAppViewId);
        // total and subtotal carry the cart item's totalPrice and totalItem as decimal strings.
        params.put("total", String.valueOf(fragment.cartItem.totalPrice));
        params.put("subtotal", String.valueOf(fragment.cartItem.totalItem));
        // category is always sent as "1".
        params.put("category",String.valueOf(1));
        CtaHelper.putText(fragment.views.discountInput, params, "voucher_code");

        // payment_type and payment_type_type carry the cart item's itemCount and packageCount,
        // converted with String.valueOf.
        params.put("payment_type",String.valueOf(fragment.cartItem.itemCount));
        params.put("payment_type_type", String.valueOf(fragment.cartItem.packageCount));
        params.put("partner_view_uid", String.valueOf(fragment.cartItem.partnerViewUid));
        return params;
    }
}
