/*
 * Runs when a product upload fails. It closes the progress dialog whether or not there is a body.
 * It shows a toast only when the body is JSON with a non-null "message". Any other body, and a
 * failure with no response at all, shows nothing beyond the closed dialog.
 */
package app.task;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.product.ui.MultipleProductFragment;

/**
 * Error listener for one product upload. It closes the progress dialog so the form can be sent
 * again, and shows the server's "message" when the error body carries one.
 */
public final class MultipleProductSaveErrorListener implements Response.ErrorListener {
    public final String tagStringReq;
    public final MultipleProductFragment fragment;

    public MultipleProductSaveErrorListener(String tagStringReq, MultipleProductFragment fragment) {
        this.tagStringReq = tagStringReq;
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The dialog may never have been created or may already be closed, so both are checked
        // before dismissing.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        // Volley leaves networkResponse null when no response arrived, such as on a timeout or
        // with no connection; the whole body branch is then skipped.
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            // The body is decoded as UTF-8 whatever charset the response headers declare.
            String body = new String(networkResponse.data, StandardCharsets.UTF_8);
            try {
                JSONObject jsonObject = new JSONObject(body);
                // isNull is true both for a missing key and for JSON null, so neither case shows a
                // toast.
                if (!jsonObject.isNull("message")) {
                    String message = jsonObject.getString("message");
                    String.format("[%s][%s] %s", tagStringReq, "ERROR", message);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A non-JSON error body, such as an HTML error page, only prints a stack trace;
                // the user sees no message.
                e.printStackTrace();
            }
        }
    }
}
