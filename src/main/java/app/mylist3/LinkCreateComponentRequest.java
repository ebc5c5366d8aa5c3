/*
 * A Volley string request that creates a link component from the state of the owning link-create
 * fragment. Headers carry the bearer token and language from owner.helper. The form parameters
 * come from owner.form, plus the label text from the category view when labels are in use.
 */
package app.mylist3;

import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class LinkCreateComponentRequest extends StringRequest {

    private final MyListLinkCreateFragment owner;

    public LinkCreateComponentRequest(MyListLinkCreateFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.helper.getBearerToken()));
        headers.put("Accept-Language", owner.helper.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The type is always sent as the fixed value 6, whatever the form holds.
        params.put("type", String.valueOf(6));
        params.put("component_unique_id", owner.form.componentUniqueId);
        params.put("title", owner.form.title);
        params.put("content", owner.form.content);
        params.put("style", String.valueOf(owner.form.style));

        // The parent id is sent only when one is set, so a top-level component omits the key
        // entirely.
        if(owner.form.parentUniqueId != null) {
            params.put("parent_unique_id", owner.form.parentUniqueId);
        }

        // The label is added only when useLabelFlag is exactly 1 and the category view has
        // non-null text. CtaHelper.putText writes it under the "label" key.
        if(owner.form.useLabelFlag == 1 && owner.views.listCategory.getText() != null) {
            CtaHelper.putText(owner.views.listCategory, params, "label");
        }

        return params;
    }
}
