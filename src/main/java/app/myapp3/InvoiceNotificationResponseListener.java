/*
 * Shows the server's message after an invoice notification is sent. When the JSON reply has
 * success true, its data string is toasted using the owner fragment's stored context.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceNotificationResponseListener implements Response.Listener {
	public final MyAppInvoiceFragment owner;
	
	public InvoiceNotificationResponseListener(MyAppInvoiceFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResponse(Object response) {
		String jsonStr = (String) response;
		String.format("[%s][%s] %s", "invoice_send_notification", "RESPONSE", jsonStr);
		// Tampilkan pesan dari server.
		try {
			JSONObject root = new JSONObject(jsonStr);
			// A reply with success false is ignored, and a malformed reply only prints its stack
			// trace, so the user sees nothing in either case.
			if (root.getBoolean("success")) {
				String message = root.getString("data");
				Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
