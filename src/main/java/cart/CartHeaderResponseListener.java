/*
 * Turns the cart-header JSON reply into OrderInfo items on the activity and swaps a new
 * CartHeaderFragment into the container. When the error flag is true, error_msg is shown as a
 * toast instead.
 */
package cart;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CartHeaderAct;

import app.cart.CartHeaderFragment;

import java.util.ArrayList;

import app.model.OrderInfo;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartHeaderResponseListener implements Response.Listener {
    public final CartHeaderAct activity;

    public CartHeaderResponseListener(CartHeaderAct act) {
        activity = act;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format(
                "[%s][%s] %s",
                "cart_header",
                "RESPONSE",
                res
        );
        try {
            JSONObject json = new JSONObject(res);
            if (!json.getBoolean("error")) {
                // A null or absent cart_headers leaves the activity's items and its current
                // fragment untouched.
                if (!json.isNull("cart_headers")) {
                    JSONArray headers = json.getJSONArray("cart_headers");
                    ArrayList<OrderInfo> items = new ArrayList<>();
                    for (int i = 0; i < headers.length(); i++) {
                        // The catch covers one element at a time: a malformed header is skipped
                        // and the rest still load, so items can be shorter than the JSON array.
                        try {
                            items.add(new OrderInfo(headers.getJSONObject(i), 1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The list is assigned before the fragment is created and committed.
                    activity.items = items;
                    CartHeaderFragment ui = new CartHeaderFragment();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                    // replace removes whatever fragment the container holds, so a repeated
                    // response still leaves a single CartHeaderFragment.
                    ft.replace(R.id.container, ui);
                    ft.commit();
                }
            } else {
                String err_msg = json.getString("error_msg");
                String.format(
                        "[%s][%s] %s",
                        "cart_header",
                        "ERROR",
                        err_msg
                );
                Toast.makeText(activity, err_msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing error key ends here with no UI change.
            e.printStackTrace();
        }
    }
}
