/*
 * Volley string request that saves a component with type 5, building its headers and form body
 * from the fragment's helper, listData and input views when Volley asks for them. Because both
 * methods read the fragment at send time, listData must be filled before the request is queued and
 * the views must still exist then.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.product.ui.CtaHelper;

import java.util.HashMap;
import java.util.Map;
import app.form.TextFieldHelper;

public class PpobComponentSaveRequest extends StringRequest {

    public final MyListPpobCreateFragment fragment;

    public PpobComponentSaveRequest(MyListPpobCreateFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is inserted after "Bearer " as is; a null token would yield the text "Bearer
        // null".
        headers.put("Authorization", String.format("Bearer %s", this.fragment.helper.getBearerToken()));
        headers.put("Accept-Language", this.fragment.helper.getLanguage());

        return headers;
    }

    /**
     * Volley sends these as a form-encoded body only for methods that carry one, such as POST or
     * PUT.
     */
    @Override
    public Map<String, String> getParams() {
        // data list
        Map<String, String> params = new HashMap<>();

        // type is the fixed string "5" for every request of this class.
        params.put("type", String.valueOf(5));
        params.put("component_unique_id", this.fragment.listData.componentUniqueId);
        params.put("title", this.fragment.listData.title);
        params.put("content", this.fragment.listData.content);
        // The boolean goes out as "1" or "0", not as true or false.
        params.put("purchasable", this.fragment.listData.purchasable ? "1" : "0");
        params.put("price", String.valueOf(this.fragment.listData.price));

        // parent_unique_id is left out entirely when null rather than sent empty.
        if (null != this.fragment.listData.parentUniqueId) {
            params.put("parent_unique_id", this.fragment.listData.parentUniqueId);
        }

        // label is sent only when useLabelFlag is exactly 1, and it is written through CtaHelper
        // rather than TextFieldHelper.
        if (this.fragment.listData.useLabelFlag == 1 && null != this.fragment.views.categoryInput.getText()) {
            CtaHelper.putText(this.fragment.views.categoryInput, params, "label");
        }

        // fields
        if (null != this.fragment.views.noteInput.getText()) {
            // Each of the four optional text fields is added only when its view's Editable is
            // non-null; the value under each key comes from TextFieldHelper.putText.
            TextFieldHelper.putText(this.fragment.views.noteInput, params, "text_note");
        }

        if (null != this.fragment.views.textBuyInput.getText()) {
            TextFieldHelper.putText(this.fragment.views.textBuyInput, params, "text_buy");
        }

        if (null != this.fragment.views.priceBeforeDiscountInput.getText()) {
            TextFieldHelper.putText(this.fragment.views.priceBeforeDiscountInput, params, "price_before_discount");
        }

        if (null != this.fragment.views.orderInput.getText()) {
            TextFieldHelper.putText(this.fragment.views.orderInput, params, "text_order");
        }

        return params;
    }
}
