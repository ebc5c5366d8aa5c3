package app.myapp3;

import com.android.volley.Response;
import app.model.InvoiceSummary;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewInvoiceResponseListener implements Response.Listener {
    public final InvoiceFragment2 owner;

    public ViewInvoiceResponseListener(InvoiceFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        try {
            String responseString = (String) response;
            String.format("[%s][%s] %s", 
                    "view_invoice", "RESPONSE", responseString);
            JSONObject json = new JSONObject(responseString);
            // Only a success response with non-null data replaces the invoice. In every other case
            // the current view is left as is, with no message.
            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    JSONObject invoiceObject = json.getJSONObject("data");
                    owner.invoice = new InvoiceSummary(invoiceObject, 1);
                    InvoiceFragment2.bindInvoice(owner);
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
