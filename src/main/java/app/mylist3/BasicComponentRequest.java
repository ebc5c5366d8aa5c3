/*
 * Volley string request that sends the blog-update fragment's list data as form parameters, with
 * the same bearer-token headers as its sibling requests. Both maps are built fresh from the
 * owner's current fields each time Volley asks for them, so values are read at that point and not
 * when the request is created.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;

public class BasicComponentRequest extends StringRequest {
    public final MyListBlogUpdateFragment owner;

    public BasicComponentRequest(MyListBlogUpdateFragment owner, int method, String url,
                                 Response.Listener resListener, Response.ErrorListener errListener) {
        super(method, url, resListener, errListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // type is fixed at 2 for this request. parent_unique_id is put only when it is non-null,
        // so a missing parent leaves the key absent.
        params.put("type", String.valueOf(2));
        params.put("component_unique_id", owner.listData.componentUniqueId);
        params.put("title", owner.listData.title);
        params.put("content", owner.listData.content);
        if (owner.listData.parentUniqueId != null) {
            params.put("parent_unique_id", owner.listData.parentUniqueId);
        }

        // The label goes in only when useLabelFlag equals 1 and the category field's text is
        // non-null. CtaHelper.putText is handed the key label.
        if (owner.listData.useLabelFlag == 1 && owner.views.listCategory.getText() != null) {
            CtaHelper.putText(owner.views.listCategory, params, "label");
        }

        return params;
    }
}
