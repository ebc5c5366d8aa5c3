/*
 * Builds the POST fields for loading one digital item for CartPpobFragment: the session's token
 * and language, plus the fragment's listViewId as item_view_uid, all read when Volley asks for the
 * body.
 */
package app.cart;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DigitalViewItemRequest extends StringRequest {

        public final CartPpobFragment fragment;

    public DigitalViewItemRequest(CartPpobFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {

        super(method, url, listener, errorListener);
        this.fragment = fragment;

    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        params.put("token", this.fragment.session.getUserToken());
        params.put("hl", this.fragment.session.getLanguage());
        params.put("item_view_uid", this.fragment.listViewId);

        return params;
    }
}
