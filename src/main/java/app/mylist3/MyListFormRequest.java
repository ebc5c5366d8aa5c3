/*
 * Supplies JSON-accept, bearer and language headers and a form body for a component of type 2.
 * Each method reads owner.session, owner.formData and the category input at the moment Volley
 * calls it, so edits made before sending are included.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;

/**
 * Request for a component of type 2, built from the owner's formData.
 */
public class MyListFormRequest extends StringRequest {
    /**
     * Source of session values, form data and the category input view.
     */
    public final MyListBlogFragment owner;

    public MyListFormRequest(MyListBlogFragment owner, int method, String url,
                                 Response.Listener resListener, Response.ErrorListener errListener) {
        super(method, url, resListener, errListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Example: token "t" gives the header value "Bearer t".
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Fixed "2" for this request, whatever the form holds.
        params.put("type", String.valueOf(2));
        // componentUniqueId, title and content are always sent, even when they are null.
        params.put("component_unique_id", owner.formData.componentUniqueId);
        params.put("title", owner.formData.title);
        params.put("content", owner.formData.content);
        // parent_unique_id is left out entirely when null, instead of being sent empty.
        if (owner.formData.parentUniqueId != null) {
            params.put("parent_unique_id", owner.formData.parentUniqueId);
        }

        // The label is sent only when useLabelFlag is exactly 1 and the input has text. Any other
        // flag value skips it.
        if (owner.formData.useLabelFlag == 1 && owner.views.categoryInput.getText() != null) {
            CtaHelper.putText(owner.views.categoryInput, params, "label");
        }

        return params;
    }
}
