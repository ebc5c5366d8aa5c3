/*
 * Error handler for the store list request of a StoreListBottomSheet. If the failed response has a
 * body, the body is parsed as JSON, and a non-null message field is shown in a long toast. Errors
 * with no response, bodies without a message and bodies that are not JSON show nothing.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreErrorListener implements Response.ErrorListener {
    public final StoreListBottomSheet owner;

    public StoreErrorListener(StoreListBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Timeouts and connection failures carry no networkResponse, so they are dropped here.
        if (error.networkResponse != null) {
            byte[] data = error.networkResponse.data;
            if (data != null) {
                // Decoded with the platform default charset, which is UTF-8 on Android.
                String response = new String(data);
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    if (!jsonResponse.isNull("message")) {
                        String message = jsonResponse.getString("message");
                        String.format("[%s][%s] %s", "view_list_store", "ERROR", message);
                        Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
