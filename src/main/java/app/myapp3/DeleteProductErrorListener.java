package app.myapp3;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * When deleting an invoice product fails, shows the server's "message" field as a long toast.
 */
public class DeleteProductErrorListener implements r2.l_2.a_2 {
    public final InvoiceFormFragment2 fragment;

    public DeleteProductErrorListener(InvoiceFormFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 response = error.n;
        // If there is no response or no body, the user sees nothing.
        if(response != null && response.b != null){
            // new String(byte[]) decodes the body with the platform default charset.
            String json = new String(response.b);
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.isNull("message")) {
                    String errorMessage = jsonObject.getString("message");
                    String.format("[%s][%s] %s", "delete_invoice_product", "ERROR", errorMessage);
                    Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
