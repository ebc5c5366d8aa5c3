/*
 * When a view-form-done request fails, reads the HTTP error body as JSON and, if it has a message,
 * shows that message in a long toast. In every other case the failure is silent.
 */
package app.ordersell;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewFormDoneErrorListener implements Response.ErrorListener {
    public final OrderSellDetailFragment detail;

    public ViewFormDoneErrorListener(OrderSellDetailFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // A failure that comes with no HTTP response or no body shows nothing.
        if (networkResponse != null && networkResponse.data != null) {
            // The bytes are decoded with the platform default charset, not with a charset taken
            // from the response headers.
            String json = new String(networkResponse.data);
            try {
                JSONObject response = new JSONObject(json);
                if (!response.isNull("message")) {
                    String errorMsg = response.getString("message");
                    String.format("[%s][%s] %s", "view_form_done", "ERROR", errorMsg);
                    Toast.makeText(detail.getContext(), errorMsg, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
