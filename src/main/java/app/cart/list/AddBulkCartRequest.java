/*
 * Builds the body of a bulk add-to-cart Volley string request from the adapter's session and item
 * list. Volley calls getParams when it encodes the body, so the token, language and quantities are
 * read at send time, not when the request is created.
 */
package app.cart.list;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AddBulkCartRequest extends StringRequest {
    public final ItemListAdapter owner;

    public AddBulkCartRequest(ItemListAdapter owner, int type, String url, Response.Listener<String> responseListener,
                             Response.ErrorListener error) {
        super(type, url, responseListener, error);
        this.owner = owner;
    }

    @Override
    public Map<String,String> getParams()
    {
        // Creating Map String Params.
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());

        JSONArray ar  = new JSONArray();
        try {
            for (int i=0, size=owner.items.size(); i< size; i++) {
                // Only items with a positive quantity are sent; if none qualify, the cart value is
                // the empty array "[]".
                if (owner.items.get(i).qty > 0) {
                    JSONObject ob = new JSONObject();
                    ob.put("view_uid", owner.items.get(i).viewUid);
                    ob.put("qty", owner.items.get(i).qty);
                    ar.put(ob);
                }
            }
        } catch (JSONException e) {
            // On a JSON failure the array built so far is still sent.
            e.printStackTrace();
        }
        params.put("cart", ar.toString());
        return params;
    }
}
