/*
 * Error handler for the menu fragment's view-list request. When the error carries a response body
 * that parses as JSON with a non-null message, that message is shown in a long toast; a parse
 * failure is only printed.
 */
package app.myapp;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class ToastErrorListener implements Response.ErrorListener {
    public final Object fragment;

    public ToastErrorListener(Object source, Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        MyAppMenuFragment menuFragment = (MyAppMenuFragment) this.fragment;
        NetworkResponse response = volleyError.networkResponse;
        if ((response != null ? response.data : null) != null) {
            byte[] data = response.data;
            // The body is decoded as UTF-8 whatever charset the response declares.
            String body = new String(data, StandardCharsets.UTF_8);
            try {
                JSONObject json = new JSONObject(body);
                // isNull is true for a missing key as well as for JSON null, so neither shows a
                // toast.
                if (!json.isNull("message")) {
                    String message = json.getString("message");
                    // The formatted log line is not used further.
                    String.format("[%s][%s] %s", "view_list", "ERROR", message);
                    Toast.makeText(menuFragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
