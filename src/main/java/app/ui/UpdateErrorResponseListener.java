/*
 * Error listener for DiscountEditDialog updates. When the server answers with a JSON body holding
 * a non-null message, that text is toasted in the dialog's context.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateErrorResponseListener implements Response.ErrorListener {

    public final DiscountEditDialog fragment;

    public UpdateErrorResponseListener(DiscountEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A missing response or body, as on timeouts or with no connection, is ignored. A body
        // that is not JSON prints its parse error and shows no toast.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String response = new String(error.networkResponse.data);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (!jsonObject.isNull("message")) {
                    String apiMessage = jsonObject.getString("message");
                    String.format("[%s][%s] %s", "update_change_partner", "ERROR", apiMessage);
                    Toast.makeText(fragment.getContext(), apiMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
