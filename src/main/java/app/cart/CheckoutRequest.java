package app.cart;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;
import s2.l_2;

/**
 * Form body for checking out a CartServiceVariantFragment cart.
 */
public class CheckoutRequest extends l_2 {
    public final CartServiceVariantFragment fragment;

    public CheckoutRequest(@NonNull CartServiceVariantFragment fragment,
                           int method, @NonNull String url,
                           @NonNull r2.l_2.b_2 responseListener,
                           @NonNull r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("app_view_uid", fragment.selectedAppViewId);
        // total and subtotal are sent as the string forms of totalPrice and totalItem.
        params.put("total", String.valueOf(fragment.cartItem.totalPrice));
        params.put("subtotal", String.valueOf(fragment.cartItem.totalItem));
        // category is always "1".
        params.put("category",String.valueOf(1));
        // voucher_code is taken from voucherInput, not from discountCode.
        CtaHelper.putText(fragment.views.voucherInput, params, "voucher_code");

        params.put("payment_type",String.valueOf(fragment.cartItem.itemCount));
        params.put("payment_type_type", String.valueOf(fragment.cartItem.packageCount));
        // partner_view_uid passes through String.valueOf, so it is sent as its string form
        // whatever its type.
        params.put("partner_view_uid", String.valueOf(fragment.cartItem.partnerViewUid));
        return params;
    }
}
