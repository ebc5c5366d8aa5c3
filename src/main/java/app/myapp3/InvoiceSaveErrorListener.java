/*
 * Shows the server's "message" from a failed invoice save request as a long toast, using the
 * owning form fragment's context.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceSaveErrorListener implements Response.ErrorListener {
	public final InvoiceFormFragment owner;

	public InvoiceSaveErrorListener(InvoiceFormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		NetworkResponse response = error.networkResponse;
		// Only a JSON body with a message shows a long toast; every other error stays silent.
		if (response != null && response.data != null) {
			// The body bytes are decoded with the platform default charset before JSON parsing.
			String res = new String(response.data);
			try {
				JSONObject jObj = new JSONObject(res);
				// A "message" key that is absent or JSON null is treated the same, since isNull is
				// true for both.
				if (!jObj.isNull("message")) {
					String message = jObj.getString("message");
					String.format("[%s][%s] %s", "create_invoice", "ERROR", message);
					Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
