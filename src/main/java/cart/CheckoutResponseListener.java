/*
 * Parses the checkout reply into an Order on the activity and adds a fragment to its container,
 * choosing the fragment by the order status. When the error flag is true, error_msg is shown in a
 * toast instead. Malformed JSON is only printed.
 */
package cart;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CheckoutAct;

import app.cart.CheckoutFragment;
import app.cart.CheckoutNewFragment;

import app.model.Order;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutResponseListener implements Response.Listener {

    public final CheckoutAct activity;

    public CheckoutResponseListener(CheckoutAct act) {
        activity = act;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format(
                "[%s][%s] %s",
                "view_checkout",
                "RESPONSE",
                res
        );
        try {
            JSONObject json = new JSONObject(res);
            if (!json.getBoolean("error")) {
                // A null or absent order leaves checkoutModel unchanged and adds no fragment.
                if (!json.isNull("order")) {
                    JSONObject order = json.getJSONObject("order");
                    // The model is set on the activity before either fragment is created.
                    activity.checkoutModel = new Order(order, 0);
                    // orderStatus 0 shows CheckoutNewFragment; any other status shows
                    // CheckoutFragment.
                    if (activity.checkoutModel.orderStatus == 0) {
                        CheckoutNewFragment ui = new CheckoutNewFragment();
                        FragmentManager fm = activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                        // add, not replace: the new fragment is put into the container alongside
                        // anything already there.
                        ft.add(R.id.container, ui);
                        ft.commit();
                    } else {
                        CheckoutFragment ui = new CheckoutFragment();
                        FragmentManager fm = activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                        ft.add(R.id.container, ui);
                        ft.commit();
                    }
                }
            } else {
                // error_msg must be present when error is true; otherwise getString throws and the
                // catch below handles it.
                String err_msg = json.getString("error_msg");
                String.format(
                        "[%s][%s] %s",
                        "view_checkout",
                        "ERROR",
                        err_msg
                );
                Toast.makeText(activity, err_msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
