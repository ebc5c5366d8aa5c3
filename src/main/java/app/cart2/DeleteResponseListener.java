/*
 * Reads the delete reply as JSON and shows a toast with error_msg when the server reports error as
 * true.
 */
package app.cart2;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class DeleteResponseListener implements Response.Listener {
    public final CartItemAdapter adapter;

    public DeleteResponseListener(CartItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object response) {
        String r = (String) response;
        String.format("[%s][%s] %s", "delete_cart", "RESPONSE", r);
        try {
            JSONObject json = new JSONObject(r);
            // getBoolean throws if error is missing or not a boolean; the catch then only prints
            // the trace, and no toast appears.
            boolean error = json.getBoolean("error");
            if (error) {
                String errorMsg = json.getString("error_msg");
                String.format("[%s][%s] %s", "delete_cart", "ERROR", errorMsg);
                Toast.makeText(adapter.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
