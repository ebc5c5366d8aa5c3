/*
 * Volley string request that posts a CTA list item. Headers carry the bearer token and language
 * from the fragment's helper, and the form body is built from the fragment's formData and category
 * view when Volley asks for params. Both maps are rebuilt on each call, so they reflect the
 * fragment's state when the request is sent, not when it was constructed.
 */
package app.mylist3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.product.ui.CtaHelper;

/**
 * Body and headers for creating a CTA-type (type 8) list item from the fragment's form data.
 */
public class CreateCtaListRequest extends StringRequest {
    public final MyListCtaFragment fragment;

    public CreateCtaListRequest(MyListCtaFragment fragment, int method, String url,
                             Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.helper.getBearerToken()));
        headers.put("Accept-Language", fragment.helper.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // Set parameters for the list item.
        Map<String, String> params = new HashMap<>();

        params.put("type", String.valueOf(8));
        params.put("component_unique_id", fragment.formData.componentUniqueId);
        params.put("title", fragment.formData.title);
        params.put("content", fragment.formData.content);
        // Form values are sent as strings, so the int style goes through String.valueOf, as the
        // type does above.
        params.put("style", String.valueOf(fragment.formData.style));

        // Add parent_unique_id when set.
        if (fragment.formData.parentUniqueId != null) {
            params.put("parent_unique_id", fragment.formData.parentUniqueId);
        }
        // The label is sent only when the form opts into labels (flag exactly 1) and the category
        // view has text; in every other case no label key is included.
        if (fragment.formData.useLabelFlag == 1 && fragment.views.listCategory.getText() != null) {
            CtaHelper.putText(fragment.views.listCategory, params, "label");
        }
        // label_search is put on every request, whatever the label flag says.
        params.put("label_search", fragment.formData.labelSearch);

        return params;
    }
}
