/*
 * Re-enables the save menu item when a balance-points order request fails, then shows the server's
 * JSON "message" field as a long toast if the error carries a body that parses. The item is turned
 * back on before any parsing, so the user can retry even when the body is missing or unreadable.
 */
package app.myapp3;

import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceOrderErrorListener implements Response.ErrorListener {

    public final BalancePointOrderFragment owner;
    public final MenuItem menuItem;

    public BalanceOrderErrorListener(BalancePointOrderFragment fragment, MenuItem item) {
        owner = fragment;
        menuItem = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        menuItem.setEnabled(true);

        NetworkResponse response = error.networkResponse;
        // Volley leaves networkResponse null when no HTTP reply arrived, as on a timeout, and then
        // no toast appears.
        if (response != null && response.data != null) {
            String jsonError = new String(response.data);

            try {
                JSONObject jsonObject = new JSONObject(jsonError);
                if (!jsonObject.isNull("message")) {
                    String message = jsonObject.getString("message");

                    String.format("[%s][%s] %s", "create_balance_points_order", "ERROR", message);

                    Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
