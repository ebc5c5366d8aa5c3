/*
 * Handles a failed price-region update by reading the JSON error body, when there is one, and
 * showing its message field in a long toast. An error without a response body, or with a body that
 * is not JSON, shows nothing.
 */
package app.courier;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceRegionUpdateErrorListener implements Response.ErrorListener {
    public final PriceRegionUpdateFormFragment fragment;

    public PriceRegionUpdateErrorListener(PriceRegionUpdateFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;

        if (response != null && response.data != null) {
            // new String(byte[]) decodes with the platform's default charset.
            String data = new String(response.data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                // isNull is true for both a missing key and a JSON null, so a body without a
                // usable message shows no toast.
                if (!jsonObject.isNull("message")) {
                    String message = jsonObject.getString("message");
                    String.format("[%s][%s] %s", "update_price_region", "ERROR", message);

                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
