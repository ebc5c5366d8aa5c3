/*
 * Error callback for the balance points order update. It enables the menu item that started the
 * request again. When the error carries a response body, it parses the body as JSON and shows the
 * body's "message" field in a long toast.
 */
package app.myapp3;

import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class BalancePointsErrorListener implements Response.ErrorListener {
    public final BalancePointOrderUpdateFragment fragment;
    public final MenuItem item;

    public BalancePointsErrorListener(BalancePointOrderUpdateFragment ordersFragment, MenuItem menuItem) {
        this.fragment = ordersFragment;
        this.item = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This runs before any body handling, so the action is usable again even when the body is
        // missing or cannot be parsed.
        this.item.setEnabled(true);
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String response = new String(error.networkResponse.data);
            String str = BalancePointOrderUpdateFragment.TAG;
            try {
                JSONObject jSONObject = new JSONObject(response);
                // A message that is absent or JSON null shows nothing. A body that is not valid
                // JSON only prints a stack trace.
                if (!jSONObject.isNull("message")) {
                    String message = jSONObject.getString("message");
                    String.format("[%s][%s] %s", "update_balance_points_order", "ERROR", message);
                    Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
