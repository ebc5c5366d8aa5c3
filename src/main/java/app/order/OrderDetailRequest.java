package app.order;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailRequest extends s2.l_2 {
	public final OrderDetailFragment fragment;

	public OrderDetailRequest(OrderDetailFragment fragment, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
		super(method, url, responseListener, errorListener);
		this.fragment = fragment;
	}

	/**
	 * Form fields for the order detail call. token and hl come from the session, and unique_id is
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
