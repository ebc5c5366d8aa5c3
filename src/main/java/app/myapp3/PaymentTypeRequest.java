/*
 * Sends the chosen payment type for the fragment's invoice as form parameters. It authenticates
 * with a bearer token header, not a token parameter.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PaymentTypeRequest extends StringRequest {
	public final InvoicePreviewFragment owner;
	public final int paymentType;
	
	public PaymentTypeRequest(InvoicePreviewFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, int paymentType) {
		super(method, url, responseListener, errorListener);
		this.owner = owner;
		this.paymentType = paymentType;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		// The headers and the invoice uid are read from the owner fragment when Volley asks for
		// them, so they reflect state at send time. The payment type is sent as a decimal string,
		// e.g. 2 as "2".
		headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
		headers.put("Accept-Language", owner.session.getLanguage());
		return headers;
	}
	
	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put("header_uid", owner.invoice.uniqueId);
		params.put("payment_type", String.valueOf(paymentType));
		return params;
	}
}
