/*
 * Volley success callback for the invoice product load that branches on the reply's "success" flag
 * and "data" field: it fills the form, closes the screen, or shows the server's message.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.InvoiceSummary;

/**
 * Handles the invoice product load: the line is parsed and copied into the form, or the screen
 * closes with RESULT_OK when a successful reply has no data.
 */
public class ViewInvoiceProductListener implements Response.Listener {
    public final InvoiceProductUpdateFragment fragment;

    public ViewInvoiceProductListener(InvoiceProductUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        String.format("[%s][%s] %s", "view_invoice_product", "RESPONSE", json);
        try {
            JSONObject result = new JSONObject(json);
            // If the "success" key is missing, getBoolean throws into the catch, and the screen is
            // left unchanged.
            if (result.getBoolean("success")) {
                if (!result.isNull("data")) {
                    // The parsed line is stored on the fragment before fillFormFields is called
                    // with that fragment.
                    fragment.product = new InvoiceSummary(result.getJSONObject("data"), 2);
                    InvoiceProductUpdateFragment.fillFormFields(fragment);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // The error text comes from "message", not "error_msg"; if that key is missing, no
                // toast is shown.
                String message = result.getString("message");
                String.format("[%s][%s] %s", "view_invoice_product", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Bad JSON is only printed, and the form stays as it was.
            e.printStackTrace();
        }
    }
}
