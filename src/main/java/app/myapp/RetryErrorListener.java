/*
 * Error handler for the product list request. It resets the fragment to page 1, refreshes the
 * load-more button and shows the reload button. Then, if the error carries a JSON body with a
 * message, it shows that message in a long toast.
 */
package app.myapp;

import android.view.View;
import android.widget.Toast;

import app.binding.ProductFragmentBinding;
import app.component.ComponentDialog;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class RetryErrorListener implements Response.ErrorListener, ComponentDialog.Listener {
    public final int kind;
    public final Object fragment;
    public final Object tag;

    public RetryErrorListener(Object fragment, Object tag, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        MyAppProductFragment productFragment = (MyAppProductFragment) this.fragment;
        String tagStringReq = (String) this.tag;
        productFragment.updateLoadMoreButton();
        // Going back to page 1 means the next load starts the list from its first page.
        productFragment.setCurrentPage(1);
        ProductFragmentBinding binding = productFragment.getBinding();
        binding.reload_button.setVisibility(View.VISIBLE);
        NetworkResponse response = volleyError.networkResponse;
        // Volley leaves networkResponse null when no response arrived, such as on a timeout, so
        // only replies with a body are parsed.
        if ((response != null ? response.data : null) != null) {
            byte[] data = response.data;
            // The body is decoded as UTF-8 whatever charset the response declares.
            String body = new String(data, StandardCharsets.UTF_8);
            try {
                JSONObject json = new JSONObject(body);
                if (!json.isNull("message")) {
                    String message = json.getString("message");
                    // The formatted log line is not used further.
                    String.format("[%s][%s] %s", tagStringReq, "ERROR", message);
                    Toast.makeText(productFragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
