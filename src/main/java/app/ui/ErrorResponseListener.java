/*
 * Error listener for RevenueTransactionsSheet requests that shows the server's JSON message field
 * as a long toast.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponseListener implements Response.ErrorListener {

    public final RevenueTransactionsSheet fragment;

    public ErrorResponseListener(RevenueTransactionsSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors with no response or no body, such as timeouts, show nothing. The body is decoded
        // with the platform default charset. A non-JSON body only prints its stack trace, and a
        // null or absent message shows no toast.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String response = new String(error.networkResponse.data);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (!jsonObject.isNull("message")) {
                    String apiMessage = jsonObject.getString("message");
                    String.format("[%s][%s] %s", "view_data_gmv", "ERROR", apiMessage);
                    Toast.makeText(fragment.getContext(), apiMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
