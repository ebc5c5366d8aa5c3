/*
 * Volley string request that saves the CTA update fragment's list data. Its headers come from the
 * owner's courierStore, and its form parameters come from mylistData and the category field, each
 * read whenever Volley asks for them. Unlike the basic component request, it also sends unique_id,
 * style and label_search.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;

public class FullComponentRequest extends StringRequest {
    public final MyListCtaUpdateFragment owner;

    public FullComponentRequest(MyListCtaUpdateFragment owner, int method, String url,
                                Response.Listener resListener, Response.ErrorListener errListener) {
        super(method, url, resListener, errListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.courierStore.getBearerToken()));
        headers.put("Accept-Language", owner.courierStore.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // type is fixed at 8 here. style is an int turned into text with String.valueOf, and
        // parent_unique_id is added only when it is non-null.
        params.put("type", String.valueOf(8));
        params.put("component_unique_id", owner.mylistData.componentUniqueId);
        params.put("unique_id", owner.mylistData.uniqueId);
        params.put("title", owner.mylistData.title);
        params.put("content", owner.mylistData.content);
        params.put("style", String.valueOf(owner.mylistData.style));
        if (owner.mylistData.parentUniqueId != null) {
            params.put("parent_unique_id", owner.mylistData.parentUniqueId);
        }

        if (owner.mylistData.useLabelFlag == 1 && owner.binding.listCategory.getText() != null) {
            CtaHelper.putText(owner.binding.listCategory, params, "label");
        }

        // label_search is put whatever its value, even null, unlike parent_unique_id above.
        params.put("label_search", owner.mylistData.labelSearch);

        return params;
    }
}
