/*
 * Handles a failed delete of a balance points order. It enables the menu item again, then, if the
 * error carries a body, parses it as JSON and shows its message in a long toast. A missing body, a
 * null message or a body that isn't JSON shows no toast; a parse error only prints the stack
 * trace.
 */
package app.myapp3;

import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteOrderErrorListener implements Response.ErrorListener {
    public final BalancePointOrderUpdateFragment owner;
    public final MenuItem item;

    public DeleteOrderErrorListener(BalancePointOrderUpdateFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The item is enabled before any parsing, so a malformed body still lets the user retry.
        this.item.setEnabled(true);
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            // The bytes are decoded with the platform default charset.
            String json = new String(response.data);
            try {
                JSONObject obj = new JSONObject(json);
                if (!obj.isNull("message")) {
                    String err = obj.getString("message");
                    String.format("[%s][%s] %s", "delete_balance_points_order", "ERROR", err);
                    Toast.makeText(owner.getContext(), err, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
