/*
 * Handles a failed driver address load. When the error carries a response body, the body is parsed
 * as JSON and its message field, if present and not null, is shown to the user as a long toast.
 */
package app.driver;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverAddressErrorListener implements Response.ErrorListener {
    public final DriverAddressFragment fragment;
    public DriverAddressErrorListener(DriverAddressFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Timeouts and connection failures arrive without a network response, so they end here
        // with nothing shown to the user.
        if (response!=null && response.data != null) {
            // Decoded with the platform default charset.
            String strResponse = new String(response.data);
            String tag = DriverAddressFragment.tag;
            try {
                JSONObject json = new JSONObject(strResponse);
                if (!json.isNull("message")) {
                    String errorMessage = json.getString("message");
                    String message2 = String.format("[%s][%s] %s", "view_driver_address", "ERROR", errorMessage);
                    Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
