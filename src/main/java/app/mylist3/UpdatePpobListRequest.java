/*
 * Supplies headers and a type 5 form body for saving a list item, read from fragment.dataStore,
 * fragment.myList and fragment.formViews whenever Volley asks. Required fields are always sent.
 * parent_unique_id, label and four optional text fields are added only when present.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.product.ui.CtaHelper;

import java.util.HashMap;
import java.util.Map;
import app.form.TextFieldHelper;

public class UpdatePpobListRequest extends StringRequest {

    /**
     * Its myList, formViews and dataStore are read on each call, never cached.
     */
    public final MyListPpobFragment fragment;

    public UpdatePpobListRequest(MyListPpobFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Example: stored token "xyz" gives "Bearer xyz".
        headers.put("Authorization", String.format("Bearer %s", this.fragment.dataStore.getBearerToken()));
        headers.put("Accept-Language", this.fragment.dataStore.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // data list
        Map<String, String> params = new HashMap<>();

        // type is always 5. The other values come from myList at the moment the params are
        // built.
        params.put("type", String.valueOf(5));
        // componentUniqueId, uniqueId, title and content are put even when null.
        params.put("component_unique_id", this.fragment.myList.componentUniqueId);
        params.put("unique_id", this.fragment.myList.uniqueId);
        params.put("title", this.fragment.myList.title);
        params.put("content", this.fragment.myList.content);
        // Example: purchasable true sends "1", false sends "0".
        params.put("purchasable", this.fragment.myList.purchasable ? "1" : "0");
        // Sent as String.valueOf of the stored price.
        params.put("price", String.valueOf(this.fragment.myList.price));

        // Skipped when null, so the server sees no key at all.
        if (null != this.fragment.myList.parentUniqueId) {
            params.put("parent_unique_id", this.fragment.myList.parentUniqueId);
        }

        // The label is sent only when useLabelFlag equals 1 and the category input has text.
        if (this.fragment.myList.useLabelFlag == 1 && null != this.fragment.formViews.listCategory.getText()) {
            CtaHelper.putText(this.fragment.formViews.listCategory, params, "label");
        }

        // fields
        if (null != this.fragment.formViews.listTextNote.getText()) {
            // Each optional field below is guarded on its own, so any combination of the four may
            // be sent.
            TextFieldHelper.putText(this.fragment.formViews.listTextNote, params, "text_note");
        }

        if (null != this.fragment.formViews.listTextBuy.getText()) {
            TextFieldHelper.putText(this.fragment.formViews.listTextBuy, params, "text_buy");
        }

        if (null != this.fragment.formViews.listPriceBeforeDiscount.getText()) {
            TextFieldHelper.putText(this.fragment.formViews.listPriceBeforeDiscount, params, "price_before_discount");
        }

        if (null != this.fragment.formViews.listTextOrder.getText()) {
            TextFieldHelper.putText(this.fragment.formViews.listTextOrder, params, "text_order");
        }

        // A new map on every call, matching the inputs at that moment.
        return params;
    }
}
