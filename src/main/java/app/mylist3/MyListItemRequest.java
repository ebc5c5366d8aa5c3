/*
 * Builds the headers and the form body for a type 0 item from host.session, host.product and
 * several host input views. Flags become "1" or "0". Optional text fields are included only when
 * their input returns non-null text.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.form.TextFieldHelper;
import app.product.ui.CtaHelper;

/**
 * Volley form request that updates a saved product item. Headers and params are read from the host when
 * Volley calls these methods, not when the request is built.
 */
public class MyListItemRequest extends StringRequest {
    /**
     * Read at send time, so product edits made after construction are sent.
     */
    public final MyListProductUpdateFragment host;

    public MyListItemRequest(MyListProductUpdateFragment host, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.host = host;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Token and language come from the same session object that is read on every call.
        headers.put("Authorization", String.format("Bearer %s", host.session.getBearerToken()));
        headers.put("Accept-Language", host.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Type 0 marks a product.
        params.put("type", String.valueOf(0));
        // These ids identify which saved item the server changes.
        params.put("component_unique_id", host.product.componentUniqueId);
        params.put("unique_id", host.product.uniqueId);
        params.put("title", host.product.title);
        params.put("content", host.product.content);
        // Example: purchasable true sends "1", false sends "0". use_variant below follows the same
        // rule.
        params.put("purchasable", host.product.purchasable ? "1" : "0");
        // Numbers are sent with String.valueOf.
        params.put("price", String.valueOf(host.product.price));
        params.put("weight", String.valueOf(host.product.weight));
        // Location is sent as three separate ids: province, city and district.
        params.put("province", String.valueOf(host.product.provinceId));
        params.put("city", String.valueOf(host.product.cityId));
        params.put("district", String.valueOf(host.product.districtId));
        params.put("quantity", String.valueOf(host.product.quantity));
        params.put("use_variant", host.product.useVariant ? "1" : "0");

        String parent_unique_id = host.product.parentUniqueId;
        // Left out when null, so the key is absent rather than empty.
        if (parent_unique_id != null) {
            params.put("parent_unique_id", parent_unique_id);
        }

        // The label needs both useLabelFlag equal to 1 and non-null category text.
        if (host.product.useLabelFlag == 1
                && host.views.category.getText() != null) {
            CtaHelper.putText(host.views.category, params, "label");
        }
        // Each of these four optional inputs is checked on its own, so any subset may be sent.
        if (host.views.textBuy.getText() != null) {
            TextFieldHelper.putText(host.views.textBuy, params, "text_buy");
        }
        if (host.views.textQuantity.getText() != null) {
            TextFieldHelper.putText(host.views.textQuantity, params, "text_quantity");
        }
        if (host.views.priceBeforeDiscount.getText() != null) {
            TextFieldHelper.putText(host.views.priceBeforeDiscount, params, "price_before_discount");
        }
        if (host.views.maxOrderQty.getText() != null) {
            TextFieldHelper.putText(host.views.maxOrderQty, params, "max_order_qty");
        }
        // The map is rebuilt on each call, so values reflect the inputs at that moment.
        return params;
    }
}
