/*
 * Handles the server reply to an order deletion. On success it marks the host activity RESULT_OK
 * and closes it. Otherwise it toasts the server's message and re-enables the menu item that sent
 * the request, so the user can retry. A reply that cannot be parsed also re-enables the item.
 */
package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteOrderResponseListener implements Response.Listener {
    public final BalancePointOrderUpdateFragment fragment;
    public final MenuItem menuItem;

    public DeleteOrderResponseListener(BalancePointOrderUpdateFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object responseString) {
        String response = (String) responseString;
        String.format("[%s][%s] %s", "delete_balance_points_order", "RESPONSE", response);

        try {
            JSONObject parent = new JSONObject(response);

            // A missing "success" key makes getBoolean throw, which lands in the catch below and
            // still re-enables the item.
            if (parent.getBoolean("success")) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();

            } else {
                String message = parent.getString("message");
                String.format("[%s][%s] %s", "delete_balance_points_order", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
