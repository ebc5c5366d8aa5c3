/*
 * Handles the reply to the invoice view request. When success is true and data is present, it
 * builds the fragment's invoice from data and binds it to the screen. Any other reply changes
 * nothing, and a JSONException is printed.
 */
package app.myapp3;

import com.android.volley.Response;
import app.model.InvoiceSummary;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePreviewResponseListener implements Response.Listener {
    public final InvoicePreviewFragment owner;

    public InvoicePreviewResponseListener(InvoicePreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        try {
            String responseString = (String) response;
            String.format("[%s][%s] %s", 
                    "view_invoice", "RESPONSE", responseString);
            JSONObject json = new JSONObject(responseString);
            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    JSONObject invoiceObject = json.getJSONObject("data");
                    owner.invoice = new InvoiceSummary(invoiceObject, 1);
                    InvoicePreviewFragment.bindInvoice(owner);
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
