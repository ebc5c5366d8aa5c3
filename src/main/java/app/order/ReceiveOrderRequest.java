package app.order;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ReceiveOrderRequest extends StringRequest {
	public final OrderDetailFragment fragment;

	public ReceiveOrderRequest(OrderDetailFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
		super(method, url, responseListener, errorListener);
		this.fragment = fragment;
	}

	/**
	 * Form fields for the receive call. token and hl come from the session, and unique_id is
	 * the fragment's order id.
	 */
	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put("token", fragment.sessionManager.getUserToken());
		params.put("hl", fragment.sessionManager.getLanguage());
		params.put("unique_id", fragment.orderId);
		return params;
	}
}
