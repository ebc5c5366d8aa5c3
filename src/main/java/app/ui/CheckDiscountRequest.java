/*
 * Volley string request whose form body carries the session token and language plus the discount
 * dialog's cart, total, voucher and payment state. Values are read from the owner only when Volley
 * calls getParams to build the body, so they reflect the dialog's fields when the request is sent,
 * not when it is constructed.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;

/**
 * Discount check parameters taken from the discount dialog's cart and payment state.
 */
public class CheckDiscountRequest extends StringRequest {
    public final DiscountDialogFragment owner;

    public CheckDiscountRequest(DiscountDialogFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", this.owner.session.getUserToken());
        params.put("hl", this.owner.session.getLanguage());
        params.put("app_view_uid", owner.cartData.appViewUid);
        params.put("total", String.valueOf(this.owner.lastUpdated));
        params.put("subtotal", String.valueOf(this.owner.lastUpdated));
        params.put("category", String.valueOf(2));
        // The voucher code is taken from the discount input through CtaHelper.putText under the
        // key voucher_code, not through a direct put.
        CtaHelper.putText(owner.holder.discountInput, params, "voucher_code");
        // flags and counter are sent as decimal strings for the two payment type fields.
        params.put("payment_type", String.valueOf(this.owner.flags));
        params.put("payment_type_type", String.valueOf(this.owner.counter));
        params.put("courrier_type", String.valueOf(this.owner.cartData.courierType));
        return params;
    }
}
