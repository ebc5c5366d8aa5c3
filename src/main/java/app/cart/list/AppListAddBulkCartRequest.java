/*
 * Posts the user's cart to the server as form parameters. Volley calls getParams when building the
 * body, so the items are read when the request is sent, not when it is constructed. The parameters
 * are the session token, the session language and a cart field. Example: items at qty 2 and qty 0
 * give a one-element JSON array with the first item's view_uid and qty 2.
 */
package app.cart.list;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListAddBulkCartRequest extends StringRequest {
    public final AppListAdapter adapter;

    public AppListAddBulkCartRequest(AppListAdapter parentAdapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        adapter = parentAdapter;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", adapter.session.getUserToken());
        params.put("hl", adapter.session.getLanguage());

        JSONArray carts = new JSONArray();
        try {
            final int count = adapter.items.size();
            for (int i = 0; i < count; i++) {
                // Items at zero quantity are left out; if none are above zero, the cart parameter
                // is an empty JSON array.
                if (adapter.items.get(i).qty > 0) {
                    JSONObject item = new JSONObject();
                    item.put("view_uid", adapter.items.get(i).viewUid);
                    item.put("qty", adapter.items.get(i).qty);
                    carts.put(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("cart", carts.toString());

        return params;
    }
}
