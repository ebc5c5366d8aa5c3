/*
 * A POST that updates one price entry. The token, language, list id and price id are read from the
 * fragment when Volley builds the body, while the greater-than and price texts are the values
 * captured when the check item was tapped.
 */
package app.courier;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PriceUpdateRequest extends StringRequest {

    public final PriceFormFragment fragment;
    /**
     * These values are fixed at construction, so edits made after tapping check are not sent.
     */
    public final String greaterThan;
    public final String price;

    public PriceUpdateRequest(PriceFormFragment fragment, int method, String url, Response.Listener<String> responseListener,
                              Response.ErrorListener errorListener, String greaterThan, String price) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.greaterThan = greaterThan;
        this.price = price;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // As with delete, the user token travels as a form field rather than in a header.
        map.put("token", fragment.session.getUserToken());
        map.put("hl", fragment.session.getLanguage());
        map.put("list_unique_id", fragment.listId);
        map.put("unique_id", fragment.listPriceId);
        map.put("greater_than", greaterThan);
        map.put("price", price);
        return map;
    }

}
