/*
 * Supplies JSON-accept, bearer and language headers and a type 6 form body for a link-style list
 * entry. Values come from owner.session, owner.list and the category input at the moment Volley
 * asks for them. parent_unique_id and label are optional and left out when they don't apply.
 */
package app.mylist3;

import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MyListTextRequest extends StringRequest {

    /**
     * Holds session, list data and views; none of them are copied here.
     */
    private final MyListLinkFragment owner;

    public MyListTextRequest(MyListLinkFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    /**
     * Same header set as the other list requests: JSON accept, bearer token and language taken
     * from owner.session.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Example: bearer token "abc" gives "Bearer abc".
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Always "6", regardless of the list's contents.
        params.put("type", String.valueOf(6));
        params.put("component_unique_id", owner.list.componentUniqueId);
        params.put("unique_id", owner.list.uniqueId);
        params.put("title", owner.list.title);
        params.put("content", owner.list.content);
        // style is sent as its String.valueOf text.
        params.put("style", String.valueOf(owner.list.style));

        // A null parent means the key is omitted, not sent blank.
        if(owner.list.parentUniqueId != null) {
            params.put("parent_unique_id", owner.list.parentUniqueId);
        }

        // Needs useLabelFlag to be exactly 1 and non-null category text. Other flag values drop
        // the label.
        if(owner.list.useLabelFlag == 1 && owner.views.listCategory.getText() != null) {
            CtaHelper.putText(owner.views.listCategory, params, "label");
        }

        // A new map is built on each call.
        return params;
    }
}
