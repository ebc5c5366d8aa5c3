/*
 * Builds a Volley string request that posts a component of type 7 from the widget fragment's form.
 * Volley asks for the headers and body parameters when it sends the request, not when the request
 * is built. The session and form fields are read at that point, so they must hold their final
 * values by the time the request is queued.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.product.ui.CtaHelper;

import java.util.HashMap;
import java.util.Map;

public class CreateComponentRequest extends StringRequest {

    private final MyListWidgetFragment owner;

    public CreateComponentRequest(MyListWidgetFragment fragment, int method, String url,
                                  Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        owner = fragment;
    }


    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The session's bearer token is sent after a "Bearer " prefix, and the session's language
        // goes into Accept-Language.
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(7));
        params.put("component_unique_id", owner.form.componentUniqueId);
        params.put("title", owner.form.title);
        params.put("content", owner.form.content);
        params.put("style", String.valueOf(owner.form.style));
        params.put("show_web", String.valueOf(owner.form.showWeb));

        // When the form has no parent, parent_unique_id is left out of the body entirely rather
        // than sent empty.
        if (owner.form.parentUniqueId != null) {
            params.put("parent_unique_id", owner.form.parentUniqueId);
        }

        // Label is only sent when enabled
        if (owner.form.useLabelFlag == 1 && owner.holder.listCategory.getText() != null) {
            // CtaHelper.putText copies the category field into the label key. This runs only when
            // useLabelFlag is exactly 1, so any other value leaves label out.
            CtaHelper.putText(owner.holder.listCategory, params, "label");
        }


        return params;
    }
}
