package app.myapp3;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's message for a failed invoice product request.
 */
public class InvoiceProductErrorListener implements r2.l_2.a_2 {

    public final InvoiceProductFormFragment2 fragment;

    public InvoiceProductErrorListener(final InvoiceProductFormFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // An error with no response body shows nothing.
        if (error.n != null && error.n.b != null) {
            String errorOutput = new String(error.n.b);
            JSONObject json;
            try {
                json = new JSONObject(errorOutput);
                // retrieve error message
                if (!json.isNull("message")) {
                    errorOutput = json.getString("message");
                    String.format("[%s][%s] %s",
                            "view_invoice_product", "ERROR", errorOutput);
                    Toast.makeText(fragment.getContext(), errorOutput, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
