/*
 * Volley error listener that decodes the error body as UTF-8, parses it as a JSON object and shows
 * its "message" in the fragment's context. Only failures that carry a response body can produce a
 * toast.
 */
package app.callback;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.product.ui.MultipleProductFragment;

/**
 * Error listener for the multiple-product screen's requests. A JSON error body with a non-null
 * "message" is shown as a long toast; anything else is only logged.
 */
public final class MultiErrorCallback implements Response.ErrorListener {
    public final String tagStringReq;
    public final MultipleProductFragment fragment;

    public MultiErrorCallback(String tagStringReq, MultipleProductFragment fragment) {
        this.tagStringReq = tagStringReq;
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // Errors with no server reply, such as a lost connection, have no networkResponse, so
        // nothing is shown.
        if (networkResponse != null && networkResponse.data != null) {
            String body = new String(networkResponse.data, StandardCharsets.UTF_8);
            try {
                JSONObject jsonObject = new JSONObject(body);
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case skips the toast.
                if (!jsonObject.isNull("message")) {
                    String message = jsonObject.getString("message");
                    String.format("[%s][%s] %s", tagStringReq, "ERROR", message);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
