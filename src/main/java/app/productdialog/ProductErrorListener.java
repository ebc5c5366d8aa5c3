/*
 * Volley error listener for the product detail request. When the failed response has a body, it
 * decodes the body as UTF-8 JSON and shows its message field in a long toast. Errors with no
 * response, no body, a null message or invalid JSON show nothing.
 */
package app.productdialog;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

// File: app/productdialog/ProductErrorListener.java

public final class ProductErrorListener implements Response.ErrorListener {
    public final ProductSetDialog fragment;

    public ProductErrorListener(String tag, ProductSetDialog productSetDialog) {
        fragment = productSetDialog;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Fragment dialog = fragment;
        NetworkResponse response = volleyError.networkResponse;
        // networkResponse can be null, so both it and its data are checked before decoding.
        if ((response != null ? response.data : null) != null) {
            byte[] data = response.data;
            String body = new String(data, StandardCharsets.UTF_8);
            try {
                JSONObject object = new JSONObject(body);
                if (!object.isNull("message")) {
                    String message = object.getString("message");
                    String.format("[%s][%s] %s", "view_detail_product", "ERROR", message);
                    Toast.makeText(dialog.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
