/*
 * Turns a failed invoice number request into a long toast that holds the message field of the
 * server's JSON error body.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceUpdateNumberErrorListener implements Response.ErrorListener {
	public final InvoiceUpdateFragment fragment;
	
	public InvoiceUpdateNumberErrorListener(InvoiceUpdateFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// No toast appears when there is no network response or body, when the body is not valid
		// JSON, or when message is missing or null.
		if (error.networkResponse != null) {
			if (error.networkResponse.data != null) {
				// new String(byte[]) decodes the body with the platform default charset.
				String jsonStr = new String(error.networkResponse.data);
				
				try {
					JSONObject response = new JSONObject(jsonStr);
					if (!response.isNull("message")) {
						String message = response.getString("message");
						String.format("[%s][%s] %s", "generate_number", "ERROR", message);
						Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
