/*
 * Handles the duplicate-invoice response by showing the server message and reloading the
 * fragment's invoice list when the server reports success.
 */
package app.myapp3;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class DuplicateInvoiceResponseListener implements Response.Listener {

    public final MyAppInvoiceFragment fragment;

    public DuplicateInvoiceResponseListener(MyAppInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "duplicate_invoice", "RESPONSE", response);
        try {
            JSONObject result = new JSONObject(response);
            // A false success does nothing visible. A missing success or message key throws, and
            // the catch block only prints it.
            boolean success = result.getBoolean("success");
            if (success) {
                String message = result.getString("message");
                Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
                fragment.loadInvoices();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
