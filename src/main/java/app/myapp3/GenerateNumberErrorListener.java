/*
 * Shows the server's error text for a failed number-generation request on the invoice form. A
 * toast appears only when the error has a response body that parses as JSON with a non-null
 * "message"; in every other case nothing is shown.
 */
package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateNumberErrorListener implements Response.ErrorListener {

    public final InvoiceFormFragment fragment;

    public GenerateNumberErrorListener(InvoiceFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            // The body bytes are decoded with the platform default charset; errors with no
            // networkResponse, such as timeouts, skip this block and show nothing.
            String result = new String(response.data);

            try {
                JSONObject message = new JSONObject(result);
                if (!message.isNull("message")) {
                    String errorMessage = message.getString("message");
                    String.format("[%s][%s] %s", "generate_number", "ERROR", errorMessage);

                    Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not JSON, for example an HTML error page, ends here and shows no
                // toast.
                e.printStackTrace();
            }
        }

    }
}
