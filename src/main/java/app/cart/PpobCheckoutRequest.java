/*
 * Form body for the checkout, read from the fragment when Volley builds the body. It sends the
 * user token, language and item id, the note field through CtaHelper, and the cart's itemCount and
 * packageCount as payment_type and payment_type_type.
 */
package app.cart;

import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class PpobCheckoutRequest extends StringRequest {
    public final CartPpobFragment ppobFragment;

    public PpobCheckoutRequest(CartPpobFragment ppobFragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.ppobFragment = ppobFragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ppobFragment.session.getUserToken());
        params.put("hl", ppobFragment.session.getLanguage());
        params.put("item_view_uid",ppobFragment.listViewId);

        CtaHelper.putText(ppobFragment.views.note, params, "note");
        // Both are sent as decimal strings. For example, itemCount 3 and packageCount 1 send "3"
        // and "1".
        params.put("payment_type", String.valueOf(ppobFragment.cart.itemCount));
        params.put("payment_type_type", String.valueOf(ppobFragment.cart.packageCount));

        return params;
    }
}
