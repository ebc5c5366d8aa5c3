/*
 * When a request fails, parses the error body as JSON and shows its "message" in a long toast. An
 * error with no response or body, a body that is not JSON, or one without a message shows nothing.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastErrorListener implements Response.ErrorListener {
    public final MyAppInvoiceFragment fragment;

    public ToastErrorListener(MyAppInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            byte[] d = response.data;
            if (d != null) {
                // new String(byte[]) decodes with the platform default charset.
                String errorJson = new String(d);

                try {
                    JSONObject errorObject = new JSONObject(errorJson);
                    if (!errorObject.isNull("message")) {
                        String message = errorObject.getString("message");
                        String.format("[%s][%s] %s", "view_app", "ERROR", message);

                        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
