/*
 * A POST that names the price entry to delete by sending the user token, language, list id and
 * price id as form fields, read from the fragment when Volley builds the body. No custom headers
 * are set, so the token travels in the body.
 */
package app.courier;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PriceDeleteRequest extends StringRequest {

    public final PriceFormFragment fragment;

    public PriceDeleteRequest(PriceFormFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("token", fragment.session.getUserToken());
        map.put("hl", fragment.session.getLanguage());
        // Both ids come from intent extras read in the fragment's onCreateView; if an extra was
        // absent, its value here is null.
        map.put("list_unique_id", fragment.listId);
        map.put("unique_id", fragment.listPriceId);
        return map;
    }

}
