/*
 * StringRequest for the cart view whose form parameters are read from CartFragment when Volley
 * encodes the body. Changes made to the fragment before sending are therefore included.
 */
package app.cart;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CartViewRequest extends StringRequest {
    public final CartFragment cartFragment;

    public CartViewRequest(CartFragment cartFragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.cartFragment = cartFragment;
    }

    /**
     * Every origin and id value is always sent. Each is converted with String.valueOf, so none is
     * left out even when unset.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", cartFragment.session.getUserToken());
        params.put("hl", cartFragment.session.getLanguage());
        // appViewId is put as is, so a null value reaches the map unchanged, unlike the converted
        // values below.
        params.put("app_view_uid", cartFragment.appViewId);

        // String.valueOf turns a null object into "null" and a number into its digits, for example
        // 0 into "0".
        params.put("origin_province", String.valueOf(cartFragment.originProvince));
        params.put("origin_city", String.valueOf(cartFragment.originCity));
        params.put("origin_district", String.valueOf(cartFragment.originDistrict));
        params.put("parent_view_uid", String.valueOf(cartFragment.parentId));
        params.put("partner_view_uid", String.valueOf(cartFragment.partnerId));

        return params;
    }
}
