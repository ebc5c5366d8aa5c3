/*
 * Builds the Volley request that sends a wallet top-up. It takes its auth and language headers and
 * its form body from the fragment it was built with. Volley asks for headers and params when it
 * sends the request, so the bearer token, the language and the amount typed in inputField are read
 * at send time, not at construction.
 */
package account.wallet;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class TopupPaymentRequest extends StringRequest {
	public final WalletPrimaryFragment fragment;

	///////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////

	public TopupPaymentRequest(WalletPrimaryFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.fragment = fragment;
	}

	///////////////////////////////////////////////////////////////////////////
	// Request pseudo-header and parameters
	///////////////////////////////////////////////////////////////////////////

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		// The value takes the form "Bearer <token>" and is rebuilt on each call, so a token
		// refreshed in fragment.connection before sending is the one used.
		headers.put("Authorization", String.format("Bearer %s", fragment.connection.getBearerToken()));
		headers.put("Accept-Language", fragment.connection.getLanguage());
		return headers;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();

		//Register the amount of package we are purchasing
		if(fragment.inputField.getText()!=null) {
			// An empty field still sends "total" as an empty string. The key is left out only when
			// getText() returns null, and then the body is empty.
			params.put("total", fragment.inputField.getText().toString());
		}
		return params;
	}
}
