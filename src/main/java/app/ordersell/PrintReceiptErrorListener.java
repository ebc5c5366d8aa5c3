/*
 * Handles a failed receipt request by reading the error response body as JSON and showing its
 * message field as a long toast.
 */
package app.ordersell;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PrintReceiptErrorListener implements Response.ErrorListener {
    public final OrderSellDetailFragment fragment;
    public PrintReceiptErrorListener(OrderSellDetailFragment fragment){this.fragment = fragment;}
    @Override
    public void onErrorResponse(VolleyError error) {
        String tag_json_obj = "view_print_receipt";
        NetworkResponse response = error.networkResponse;
        // An error with no network response, such as a lost connection, has no body and shows
        // nothing. A body that is not JSON or has no message also shows nothing.
        if (response != null && response.data != null) {
            String errorResponse = new String(response.data);
            try {
                JSONObject jObj = new JSONObject(errorResponse);
                if(!jObj.isNull("message")){
                    String errorString = jObj.getString("message");
                    String.format("[%s][%s] %s", tag_json_obj, "ERROR", errorString);
                    Toast.makeText(fragment.getContext(), errorString, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
              e.printStackTrace();
            }
        }
    }
}
