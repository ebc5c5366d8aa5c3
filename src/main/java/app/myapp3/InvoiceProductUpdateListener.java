/*
 * Handles an invoice product update reply. A JSON body with success true and non-null data sets
 * RESULT_OK and finishes the activity. Any other reply, or a body that fails to parse, re-enables
 * the menu item so the user can save again.
 */
package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceProductUpdateListener implements Response.Listener {
	public final InvoiceProductUpdateFragment fragment;
	public final MenuItem menuItem;
	
	public InvoiceProductUpdateListener(InvoiceProductUpdateFragment fragment, MenuItem menuItem) {
		this.fragment = fragment;
		this.menuItem = menuItem;
	}
	
	@Override
	public void onResponse(Object response) {
		String res = (String) response;
		String.format("[%s][%s] %s", "update_invoice_product", "RESPONSE", res);
		
		try {
			JSONObject result = new JSONObject(res);
			boolean success = result.getBoolean("success");
			
			if (success && !result.isNull("data")) {
				// Once the fragment is detached, a successful reply changes nothing and the item
				// stays disabled.
				if (fragment.getActivity() != null) {
					fragment.getActivity().setResult(Activity.RESULT_OK);
					fragment.getActivity().finish();
				}
			} else {
				menuItem.setEnabled(true);
			}
		} catch (JSONException e) {
			menuItem.setEnabled(true);
			e.printStackTrace();
		}
	}
}
