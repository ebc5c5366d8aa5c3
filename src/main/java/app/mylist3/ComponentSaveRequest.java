/*
 * Volley string request that reads its headers and form body from a MyListWidgetUpdateFragment
 * when Volley builds the request, so the fragment's session and myList must be filled in before it
 * is queued. The headers ask for JSON and carry the bearer token and the session language. The
 * body sends the list's fields, with type fixed at 7.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.product.ui.CtaHelper;

import java.util.HashMap;
import java.util.Map;

public class ComponentSaveRequest extends StringRequest {
    public final MyListWidgetUpdateFragment form;

    public ComponentSaveRequest(MyListWidgetUpdateFragment form, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.form = form;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", form.session.getBearerToken()));
        headers.put("Accept-Language", form.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(7));
        params.put("component_unique_id", form.myList.componentUniqueId);
        params.put("unique_id", form.myList.uniqueId);
        params.put("title", form.myList.title);
        params.put("content", form.myList.content);
        params.put("style", String.valueOf(form.myList.style));
        params.put("show_web", String.valueOf(form.myList.showWeb));
        // The parent_unique_id key is sent only when a parent id is set, so a list without a
        // parent omits it entirely.
        String parentUid = form.myList.parentUniqueId;
        if (parentUid != null) {
            params.put("parent_unique_id", parentUid);
        }
        // The label is added only when label use is flagged exactly 1 and the category field's
        // text is non-null; CtaHelper.putText writes it under the key "label".
        if (form.myList.useLabelFlag == 1 && form.views.listCategory.getText() != null) {
            CtaHelper.putText(form.views.listCategory, params, "label");
        }
        return params;
    }
}
