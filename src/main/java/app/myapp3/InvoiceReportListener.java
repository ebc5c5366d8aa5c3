/*
 * Handles the reply to an invoice report request. When success is true, it toasts the message
 * field. When success is false, it toasts error_msg.
 */
package app.myapp3;

import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceReportListener implements Response.Listener {

    public final MyAppInvoiceFragment fragment;
    public final View button;

    public InvoiceReportListener(MyAppInvoiceFragment fragment, View button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;

        String message;

        String.format("[%s][%s] %s", "generate_report_invoice", "RESPONSE", responseStr);

        try {
            JSONObject jsonObject = new JSONObject(responseStr);

            // The two outcomes read different keys. If the expected key is missing, a
            // JSONException skips the toast.
            if (jsonObject.getBoolean("success")) {
                message = jsonObject.getString("message");
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            } else {
                message = jsonObject.getString("error_msg");

                String.format("[%s][%s] %s", "generate_report_invoice", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sits outside the try, so the button is re-enabled after a JSONException as well.
        button.setEnabled(true);
    }
}
