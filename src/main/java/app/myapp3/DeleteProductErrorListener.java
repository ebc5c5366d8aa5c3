/*
 * Handles a failed request for the invoice update fragment by showing the message field of the
 * server's JSON error body in a long toast. Errors with no body, or whose body lacks a message,
 * show nothing.
 */
package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteProductErrorListener implements Response.ErrorListener {
    public final InvoiceUpdateFragment fragment;

    public DeleteProductErrorListener(InvoiceUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Timeouts and connection failures carry no networkResponse, so only errors that came with
        // an HTTP reply are parsed.
        if(response != null && response.data != null){
            String json = new String(response.data);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // isNull is true both for a missing key and for JSON null, so either case skips
                // the toast. A body that is not a JSON object lands in the catch.
                if (!jsonObject.isNull("message")) {
                    String errorMessage = jsonObject.getString("message");
                    String.format("[%s][%s] %s", "delete_invoice_product", "ERROR", errorMessage);
                    Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
